package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.DeepLinkInfo;
import com.vivo.mobilead.model.AdConfig;

/** Where a click on an ad leads. */
public final class ClickUtils {
    private ClickUtils() {
    }

    /** Opens the ad's deep link where it has one that works (1), else its download page (2). */
    public static int dispatchClick(Context context, AdModel ad, AdConfig config) {
        DeepLinkInfo deepLink = ad.getDeepLinkInfo();
        if (deepLink != null && deepLink.getStatus() == 1
                && NumberUtils.openDeepLink(context, ad, config.backUrlInfo, config.actionType).success) {
            return 1;
        }
        NumberUtils.openDownloadPage(context, ad, config);
        return 2;
    }
}
