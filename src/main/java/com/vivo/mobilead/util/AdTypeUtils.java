package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;

// What kind of ad a view shows.
public final class AdTypeUtils {
    private AdTypeUtils() {
    }

    // An app ad whose app tells its size and version: the card shows them beside a small button.
    public static boolean isRichType(AdModel model) {
        return model.getAdExtra() != null && model.getAdExtra().getSize() > 0
                && !TextUtils.isEmpty(model.getAdExtra().getVersionName());
    }

    // An app ad with its app's facts shows the five elements: developer, name, version and the two links.
    public static boolean shouldShowFiveElements(AdModel model) {
        return model != null && model.isAppAd() && model.getAdExtra() != null;
    }

    // The ad's flags' lowest bit: the ad takes feedback, so its views show the feedback links.
    public static boolean isFeedbackEnabled(AdModel model) {
        return model != null && model.getAdInfo() != null && (model.getAdInfo().getFlags() & 1) != 0;
    }
}
