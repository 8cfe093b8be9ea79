package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.view.AdClickView;
import com.vivo.ad.model.AdModel;

/** Binds an ad's state to its views. */
public final class AdBindUtils {
    private AdBindUtils() {
    }

    /** The action button shows what a click on it does: download, open or view, or the ad's own text. */
    public static void bindActionView(Context context, int scene, AdModel ad, AdClickView actionView) {
        actionView.setText(ButtonTextUtils.getButtonText(context, ad));
    }
}
