/*
 * Builds one report as a JSONObject through string setters, each writing one fixed key; a later
 * call to the same setter replaces the earlier value.
 */
package com.vivo.mobilead.antifraud.deviceid;

import org.json.JSONException;
import org.json.JSONObject;

/** A report of the anti-fraud part: the device, the app and its ids, and a stack trace. */
public class ReportInfo {
    /**
     * getData returns this same object, so values set after the call still show in what was
     * returned.
     */
    private final JSONObject data = new JSONObject();

    private void put(String key, String value) {
        try {
            // JSONObject.put throws only for a null key or a non-finite number, and a constant key
            // with a string value is neither; a null value removes the key.
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void setType(String type) {
        put("type", type);
    }

    public void setVersion(String version) {
        put("version", version);
    }

    public void setFrom(String from) {
        put("from", from);
    }

    public void setOsVersion(String osVersion) {
        put("osVersion", osVersion);
    }

    public void setModel(String model) {
        put("model", model);
    }

    public void setAppId(String appId) {
        put("appId", appId);
    }

    public void setAppKey(String appKey) {
        put("appKey", appKey);
    }

    public void setPrimaryId(String id) {
        put("primaryId", id);
    }

    public void setId(String id) {
        put("id", id);
    }

    public void setFallbackId(String id) {
        put("fallbackId", id);
    }

    public void setStack(String stack) {
        put("stack", stack);
    }

    public JSONObject getData() {
        return data;
    }
}
