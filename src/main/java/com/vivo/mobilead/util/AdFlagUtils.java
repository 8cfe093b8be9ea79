package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

// The ad's switches in its flags: whether a click on a reward layer starts the app's download.
// Bit 4 is for the layer's button, bit 5 for its items (a reading of the callers).
public final class AdFlagUtils {
    private AdFlagUtils() {
    }

    public static boolean shouldAutoDownloadOnClose(AdModel ad) {
        return ad != null && ad.getAdInfo() != null && NumberUtils.getBit(ad.getAdInfo().getFlags(), 4) == 1;
    }

    public static boolean shouldAutoDownloadOnAction(AdModel ad) {
        return ad != null && ad.getAdInfo() != null && NumberUtils.getBit(ad.getAdInfo().getFlags(), 5) == 1;
    }
}
