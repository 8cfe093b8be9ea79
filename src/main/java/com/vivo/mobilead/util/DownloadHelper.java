/*
 * Decides whether an ad's app comes by direct download, and carries out that click. It returns -1
 * when the ad has no app extra. directDownload checks for the installed app first, and only then
 * asks DownloadTracker for a running task.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.download.AppDownloadTask;
import com.vivo.mobilead.download.DownloadTracker;
import com.vivo.mobilead.model.AdConfig;

// A click that downloads the ad's app: an installed app is opened (1), else its download starts (2).
public final class DownloadHelper {
    /**
     * The download type in the ad's extra that marks a direct download.
     */
    private static final int DOWNLOAD_DIRECT = 1;

    private DownloadHelper() {
    }

    public static boolean isDirectDownload(AdModel ad) {
        return ad != null && ad.getAdExtra() != null && ad.getAdExtra().getDownloadType() == DOWNLOAD_DIRECT;
    }

    public static int download(Context context, AdModel ad, AdConfig config) {
        return directDownload(context, ad, 1, config);
    }

    public static int directDownload(Context context, AdModel ad, int fromType, AdConfig config) {
        AdExtra app = ad.getAdExtra();
        if (app == null) {
            return -1;
        }
        if (NumberUtils.isAppInstalled(context, app.getPackageName())) {
            NumberUtils.openApp(context, app.getPackageName(), ad, null, null, String.valueOf(fromType));
            return 1;
        }
        // startDownload is called on the task already tracked for the package, and a new one is
        // built only when there is none.
        AppDownloadTask task = DownloadTracker.getInstance().get(app.getPackageName());
        (task == null ? new AppDownloadTask(ad) : task).startDownload();
        return 2;
    }
}
