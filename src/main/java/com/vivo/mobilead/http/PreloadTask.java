/*
 * Preloads one material URL and reports the outcome both as a return code (0 success, 1 failure)
 * and through the optional listener. A cache hit ends the task at once. Otherwise a ProbeRequest
 * is run with a retry count of 3, and its RequestException code and message are passed on in an
 * AdError.
 */
package com.vivo.mobilead.http;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.util.LogUtil;

import java.util.concurrent.Callable;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PreloadTask implements Callable<Integer> {

    private String url;
    private LoadListener callback;

    public PreloadTask(final String url, String materialUrl, LoadListener listener) {
        // Only materialUrl is stored; it is what call() checks and probes.
        this.url = materialUrl;
        this.callback = listener;
    }

    @Override
    public Integer call() throws Exception {
        // A null URL fails at once with code 402122 and no network access.
        if (url == null) {
            if (callback != null) {
                callback.onFailure(new AdError(402122, StringDecoder.decode(new byte[]{}, 73), null, null));
            }
            return 1;
        }
        // A cached primary copy counts as success without a request.
        boolean result = FileCache.getInstance().hasPrimary(url);
        LogUtil.info(StringDecoder.decode(new byte[]{}, 6), StringDecryptor.decodeAndDecrypt(new byte[]{}, 179) + result);
        if (result) {
            if (callback != null) {
                callback.onSuccess();
            }
            return 0;
        }
        ProbeRequest request = new ProbeRequest(url, null);
        HttpRequestTask httpRequestTask = new HttpRequestTask(request);
        try {
            httpRequestTask.executeWithRetry(3);
        } catch (RequestException e) {
            if (callback != null) {
                callback.onFailure(new AdError(e.getErrorCode(), e.getErrorMsg(), null , null));
            }
            return 1;
        }

        if (callback != null) {
            callback.onSuccess();
        }
        return 0;
    }

}
