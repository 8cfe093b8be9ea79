package com.vivo.mobilead.util;

import android.graphics.Color;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.LottieInfo;

/** The texts and icon that an ad's action row shows: the offered app's where the ad has one. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static String getIconUrl(AdModel ad) {
        AdExtra extra = ad.getAdExtra();
        return extra != null && !TextUtils.isEmpty(extra.getIconUrl()) ? extra.getIconUrl() : ad.getIconUrl();
    }

    public static String getTitle(AdModel ad) {
        AdExtra extra = ad.getAdExtra();
        return extra != null && !TextUtils.isEmpty(extra.getAppName()) ? extra.getAppName() : ad.getTitle();
    }

    public static String getDescription(AdModel ad) {
        AdExtra extra = ad.getAdExtra();
        return extra != null ? extra.getDescText() : "";
    }

    /** The button's text that the ad sends. */
    public static String getActionText(Context context, AdModel ad) {
        AdInfo info = ad.getAdInfo();
        return info == null ? "" : info.getButtonText();
    }

    /** The backdrop's colour that the ad's interaction sends, else none. */
    public static int getBackgroundColor(AdModel ad) {
        LottieInfo info = ad.getInteractInfo();
        return info == null ? Color.TRANSPARENT : ColorUtils.parseColor(info.getBgColor());
    }
}
