/*
 * Reads one float layer from JSON into fixed fields; AdModel files it by its "page" key, which
 * this class does not keep.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** A layer shown over an ad between two play times in seconds. */
public class FloatLayerAd {
    private final int type;
    private final String traceId;
    private final int startTime;
    private final int endTime;
    private final boolean enabled;

    /**
     * Missing keys give 0 for both times and an empty trace ID, and a layer without the enabled
     * key is off.
     */
    public FloatLayerAd(JSONObject json) {
        type = json.optInt("type");
        traceId = json.optString("traceId");
        startTime = json.optInt("startTime");
        endTime = json.optInt("endTime");
        enabled = json.optBoolean("enabled");
    }

    public int getType() {
        return type;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
