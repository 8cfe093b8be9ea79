package com.vivo.ad.model;

import android.text.TextUtils;

import org.json.JSONObject;

/** An image that an ad puts on one of its buttons. */
public class AdImageInfo {
    private final String url;

    public AdImageInfo(JSONObject json) {
        url = json.optString("url");
    }

    public String getUrl() {
        return url;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }
}
