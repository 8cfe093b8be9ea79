package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

// Asks the game-service app for the order to pay; the order comes back through PayCallback.
public class PayOrderRequest extends BaseCommand {
    public PayOrderRequest() {
        super(10027);
    }

    public void setParams(Map<String, String> params) {
        addParams(params);
    }
}
