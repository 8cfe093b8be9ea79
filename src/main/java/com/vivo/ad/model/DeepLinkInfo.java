package com.vivo.ad.model;

import org.json.JSONObject;

/** An ad's deep link into an app: whether it may be used. */
public class DeepLinkInfo {
    private final int status;

    public DeepLinkInfo(JSONObject json) {
        status = json.optInt("status");
    }

    public int getStatus() {
        return status;
    }
}
