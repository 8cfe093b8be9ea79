package com.vivo.ad.model;

import org.json.JSONObject;

/** An animation that an ad plays over itself, with its background colour. */
public class LottieInfo {
    private final String url;
    private final String bgColor;
    private final boolean enabled;

    public LottieInfo(JSONObject json) {
        url = json.optString("url");
        bgColor = json.optString("bgColor");
        enabled = json.optBoolean("enabled");
    }

    public String getUrl() {
        return url;
    }

    public String getBgColor() {
        return bgColor;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
