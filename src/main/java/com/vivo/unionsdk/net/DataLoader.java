package com.vivo.unionsdk.net;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;

/** Runs a request on a worker thread and answers through the callback. */
public class DataLoader {
    public static void load(String url, HashMap<String, String> params, DataLoadCallback callback, DataParser parser) {
        load(url, 0, params, callback, parser);
    }

    public static void load(String url, int requestType, HashMap<String, String> params, DataLoadCallback callback, DataParser parser) {
        ThreadUtils.runOnWorkerThread(new DataRequestTask(params, requestType, url, callback, parser));
    }
}
