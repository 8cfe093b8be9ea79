package com.vivo.ad.model;

import org.json.JSONObject;

/** An app that an ad names: the one it installs, links to or comes from. */
public class AppInfo extends AdExtra {

    public AppInfo(JSONObject json) {
        super(json);
    }
}
