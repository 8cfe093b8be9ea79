package com.vivo.ad.model;

import org.json.JSONObject;

import java.util.List;

/** The creative of an ad that is no app: its title and images. */
public class AdMaterial {
    private final String title;
    private final List<String> imageUrls;

    public AdMaterial(JSONObject json) {
        title = json.optString("title");
        imageUrls = AdModel.strings(json.optJSONArray("imageUrls"));
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
