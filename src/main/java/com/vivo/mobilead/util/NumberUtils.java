package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;

/** Facts about other apps, and opening them from an ad. */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The number that a setting holds, or the fallback when it holds none. */
    public static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Opens the ad's deep link in the app that takes it. */
    public static ClickResult openDeepLink(Context context, AdModel ad, BackUrlInfo backUrlInfo, int actionType) {
        String url = ad.getDeepLinkInfo() == null ? null : ad.getDeepLinkInfo().getUrl();
        if (TextUtils.isEmpty(url)) {
            return new ClickResult(false, 1, "no deep link");
        }
        Uri uri = Uri.parse(url);
        if (backUrlInfo != null && !TextUtils.isEmpty(backUrlInfo.backUrl)) {
            uri = uri.buildUpon().appendQueryParameter("back_url", backUrlInfo.backUrl).build();
        }
        return start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Opens the ad's click URL, the page that offers its app. */
    public static void openDownloadPage(Context context, AdModel ad, AdConfig config) {
        if (!TextUtils.isEmpty(ad.getClickUrl())) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickUrl())));
        }
    }

    /** Opens the ad's page after its video: the page that offers its app. */
    public static void showCompletePage(Context context, AdModel ad, boolean autoDownload, boolean fromClick,
                                        BackUrlInfo backUrlInfo, String source, int index, int adFormat, int sourceType,
                                        boolean showEnd, String reason, int position, boolean fromEnd, int endReason) {
        openDownloadPage(context, ad, null);
    }

    /** Opens the ad's own web page. */
    public static void showLandingPage(Context context, AdModel ad, boolean autoDownload, boolean fromClick,
                                       BackUrlInfo backUrlInfo, String source, int index, int adFormat, int sourceType,
                                       boolean showEnd, String reason, int position, boolean fromEnd) {
        if (!TextUtils.isEmpty(ad.getH5Url())) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getH5Url())));
        }
    }

    /** Opens an installed app at its launcher activity. */
    public static void openApp(Context context, String packageName, AdModel ad, String requestId, String index,
                               String actionType) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(context, intent);
        }
    }

    private static ClickResult start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return new ClickResult(true, 0, "");
        } catch (ActivityNotFoundException e) {
            return new ClickResult(false, 2, e.getMessage());
        }
    }

    /** Bit n of the value, counting from 1 at the lowest. */
    public static int getBit(int value, int n) {
        return (value >> (n - 1)) & 1;
    }
}
