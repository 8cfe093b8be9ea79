package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;

/** Which state an ad's button shows. */
public final class AdStatusUtils {
    /** An app to download. */
    public static final int DOWNLOAD = 1;
    /** An app that is installed: it is opened. */
    public static final int OPEN = 2;
    /** A page to visit, with the ad's own button text if it has one. */
    public static final int VISIT = 3;
    /** A quick app or mini program. */
    public static final int LAUNCH = 4;

    private AdStatusUtils() {
    }

    public static int getStatus(Context context, AdModel adModel) {
        if (adModel.isAppAd()) {
            AdExtra app = adModel.getAppInfo() != null ? adModel.getAppInfo() : adModel.getAdExtra();
            return app != null && NumberUtils.isAppInstalled(context, app.getPackageName()) ? OPEN : DOWNLOAD;
        }
        return adModel.isQuickAppAd() || adModel.isMiniProgramAd() ? LAUNCH : VISIT;
    }

    public static boolean hasCustomText(AdInfo adInfo) {
        return adInfo != null && !TextUtils.isEmpty(adInfo.getButtonText());
    }
}
