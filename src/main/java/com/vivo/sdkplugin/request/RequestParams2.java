package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.HashMap;

// Asks the game-service app to verify the account; its status comes back through StatusCallback.
public class RequestParams2 extends BaseCommand {
    public RequestParams2() {
        super(10026);
    }

    public void setParams(HashMap<String, String> params) {
        addParams(params);
    }
}
