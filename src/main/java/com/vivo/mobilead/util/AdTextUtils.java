package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

// The texts of an ad in its views.
public final class AdTextUtils {
    private AdTextUtils() {
    }

    // The given title, else the ad's own.
    public static void setTitle(Context context, AdModel model, TextView view, String title) {
        view.setText(TextUtils.isEmpty(title) ? model.getTitle() : title);
    }
}
