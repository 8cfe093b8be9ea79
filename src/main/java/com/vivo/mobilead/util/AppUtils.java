package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.download.DownloadTracker;

// Facts about the ad's app download.
public final class AppUtils {
    private AppUtils() {
    }

    // True when a download of the ad's app is already under way, so that a click adds another task.
    public static boolean isMultipleTask(AdModel ad) {
        return ad != null && ad.getAdExtra() != null
                && DownloadTracker.getInstance().get(ad.getAdExtra().getPackageName()) != null;
    }
}
