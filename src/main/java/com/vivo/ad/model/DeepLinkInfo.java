package com.vivo.ad.model;

import org.json.JSONObject;

/** An ad's deep link into an app: its URL, and whether it may be used. */
public class DeepLinkInfo {
    private final int status;
    private final String url;

    public DeepLinkInfo(JSONObject json) {
        status = json.optInt("status");
        url = json.optString("url");
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
