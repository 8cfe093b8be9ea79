package com.vivo.ad.model;

import org.json.JSONObject;

/** One item of an ad's layer: a value shown for a duration in seconds. */
public class AdItem {
    private final int value;
    private final int duration;

    public AdItem(JSONObject json) {
        value = json.optInt("value");
        duration = json.optInt("duration");
    }

    public int getValue() {
        return value;
    }

    public int getDuration() {
        return duration;
    }
}
