package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;

// Carries out a click on an ad; a screen may take the click over first, and is told when the ad
// has nowhere to lead.
public final class AdClickHelper {
    public interface Callback {
        // The screen's own answer when the click has nowhere to lead.
        void onFallback(AdModel ad);

        // True when the screen handles the click itself.
        boolean shouldIntercept(AdModel ad);
    }

    private AdClickHelper() {
    }

    public static int handleClick(Context context, AdModel ad, AdConfig config) {
        return handleClick(context, ad, config, null);
    }

    // 0 when the screen took the click; else the app's download when the click asks for it, or
    // ClickUtils.dispatchClick's answer.
    public static int handleClick(Context context, AdModel ad, AdConfig config, Callback callback) {
        if (callback != null && callback.shouldIntercept(ad)) {
            return 0;
        }
        if (config.autoDownload && AdUtils.isDownloadAd(ad)) {
            return DownloadHelper.download(context, ad, config);
        }
        boolean hasDeepLink = ad.getDeepLinkInfo() != null && ad.getDeepLinkInfo().getStatus() == 1;
        if (!hasDeepLink && TextUtils.isEmpty(ad.getClickUrl()) && callback != null) {
            callback.onFallback(ad);
            return 0;
        }
        return ClickUtils.dispatchClick(context, ad, config);
    }
}
