package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.appcard.ShapeDrawableUtils;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdClickView;

// The texts of an ad in its views.
public final class AdTextUtils {
    private AdTextUtils() {
    }

    // The given title, else the ad's own.
    public static void setTitle(Context context, AdModel model, TextView view, String title) {
        view.setText(TextUtils.isEmpty(title) ? model.getTitle() : title);
    }

    // The ad's app name or title into the title, in up to maxLines lines (0 for no limit), and its
    // action into the install button, styled for the card's orientation.
    public static void bindAdInfo(Context context, AdModel adModel, TextView titleView, String source,
                                  AdClickView installView, ViewGroup card, ShapeDrawableUtils.Style style, int maxLines) {
        titleView.setText(ServiceLocator.getTitle(adModel));
        if (maxLines > 0) {
            titleView.setMaxLines(maxLines);
        }
        installView.setText(adModel);
        installView.setBackground(ShapeDrawableUtils.createRoundedDrawable(context, style.cornerRadiusDip, "#3377ff"));
    }
}
