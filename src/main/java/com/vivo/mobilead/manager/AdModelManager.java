/*
 * A singleton that wraps the JSON of a single-ad answer in an AdResult, and gives null for null
 * JSON.
 */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.AdResult;

import org.json.JSONObject;

/** Reads the ad of a single-ad answer. */
public class AdModelManager {
    private static final AdModelManager INSTANCE = new AdModelManager();

    public static AdModelManager getInstance() {
        return INSTANCE;
    }

    public AdResult parseModel(JSONObject json) {
        return json == null ? null : new AdResult(json);
    }
}
