/*
 * Reads a tag from JSON. The description is fixed, while the type and title can be overwritten
 * later through their setters, which replace what the server sent.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** A tag shown beside an ad: its kind, title and text. */
public class AdTag {
    private int type;
    private String title;
    private final String description;

    public AdTag(JSONObject json) {
        type = json.optInt("type");
        title = json.optString("title");
        description = json.optString("description");
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }
}
