package com.vivo.mobilead.model;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;

/** The ad that a single-ad request answers with. */
public class AdResult extends AdModel {
    public AdResult(JSONObject json) {
        super(json);
    }
}
