/*
 * Reads an ad's image and video file from one JSON object into fixed fields, with the video's size
 * in pixels kept as given.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** An ad's image or video file. */
public class AdAsset {
    private final String imageUrl;
    private final String videoUrl;
    private final int videoWidth;
    private final int videoHeight;

    /**
     * A missing key gives an empty URL or a size of 0, so a 0 size means the server sent none.
     */
    public AdAsset(JSONObject json) {
        imageUrl = json.optString("imageUrl");
        videoUrl = json.optString("videoUrl");
        videoWidth = json.optInt("videoWidth");
        videoHeight = json.optInt("videoHeight");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
