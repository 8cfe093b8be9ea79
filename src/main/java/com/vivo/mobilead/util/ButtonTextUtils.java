package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.fy.gyws.vivo.R;
import com.vivo.ad.model.AdModel;

// The text of an ad's action button: the ad's own, else open, download or view as its app stands.
public final class ButtonTextUtils {
    private ButtonTextUtils() {
    }

    public static String getButtonText(Context context, AdModel ad) {
        if (ad.getAdInfo() != null && !TextUtils.isEmpty(ad.getAdInfo().getButtonText())) {
            return ad.getAdInfo().getButtonText();
        }
        if (ad.getAdExtra() == null) {
            return context.getString(R.string.mobilead_button_view);
        }
        boolean installed = NumberUtils.isAppInstalled(context, ad.getAdExtra().getPackageName());
        return context.getString(installed ? R.string.mobilead_button_open : R.string.mobilead_button_download);
    }
}
