package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;

/** What an ad's view does for its ad. */
public final class AdViewUtils {
    private AdViewUtils() {
    }

    /** Marks the ad as rendered once its view is made. */
    public static void onViewCreated(Context context, AdModel adModel) {
        if (adModel != null) {
            adModel.setRendered(true);
        }
    }
}
