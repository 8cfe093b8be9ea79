package com.vivo.ad.model;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.util.DensityUtils;

import org.json.JSONObject;

/** An image that an ad puts on one of its buttons, with its size in dips. */
public class AdImageInfo {
    private final String url;
    private final int width;
    private final int height;

    public AdImageInfo(JSONObject json) {
        url = json.optString("url");
        width = json.optInt("width");
        height = json.optInt("height");
    }

    public String getUrl() {
        return url;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }

    /** The width in pixels, or the given dips when the ad gives none. */
    public int getWidth(Context context, int defaultDip) {
        return DensityUtils.dip2px(context, width > 0 ? width : defaultDip);
    }

    /** The height in pixels, or the given dips when the ad gives none. */
    public int getHeight(Context context, int defaultDip) {
        return DensityUtils.dip2px(context, height > 0 ? height : defaultDip);
    }
}
