package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;

// The images of an ad.
public final class AdImageUrlUtils {
    private AdImageUrlUtils() {
    }

    // The style of the ad's material: 4 for a video.
    public static int getAdStyle(AdModel model) {
        return model.getMaterialType();
    }

    // The ad's icon, else its app's.
    public static String getIconUrl(AdModel model) {
        if (TextUtils.isEmpty(model.getIconUrl()) && model.getAdExtra() != null) {
            return model.getAdExtra().getIconUrl();
        }
        return model.getIconUrl();
    }
}
