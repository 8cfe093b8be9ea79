/*
 * Reads a template's settings from a JSON object once, at construction, into final fields that the
 * getters return unchanged. The JSON object is not kept, so later changes to it are not seen.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** The template that renders an ad, and the values its report URLs carry. */
public class TemplateInfo {
    private final String templateUrl;
    private final int layoutType;
    private final boolean enabled;
    private final long timestamp;
    private final long delay;
    private final int retryCount;
    private final int source;

    /**
     * Each opt call falls back to a default when its key is absent or can't be converted: an empty
     * string for templateUrl, 0 for the numbers and false for enabled. A missing field therefore
     * never throws.
     */
    public TemplateInfo(JSONObject json) {
        templateUrl = json.optString("templateUrl");
        layoutType = json.optInt("layoutType");
        enabled = json.optBoolean("enabled");
        timestamp = json.optLong("timestamp");
        delay = json.optLong("delay");
        retryCount = json.optInt("retryCount");
        source = json.optInt("source");
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDelay() {
        return delay;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getSource() {
        return source;
    }
}
