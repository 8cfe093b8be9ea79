package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;

// What kind of ad a screen shows.
public final class AdUtils {
    private AdUtils() {
    }

    // An ad for an app that names the package to download.
    public static boolean isDownloadAd(AdModel ad) {
        AdExtra app = ad == null ? null : ad.getAppInfo();
        return ad != null && ad.isAppAd() && app != null && !TextUtils.isEmpty(app.getPackageName());
    }
}
