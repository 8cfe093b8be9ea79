package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.DensityUtils;

/** Backgrounds for an ad's cards and buttons. */
public final class ShapeDrawableUtils {

    /** A card's orientation, with the rounding of its buttons. */
    public enum Style {
        PORTRAIT(22),
        LANDSCAPE(18);

        public final float cornerRadiusDip;

        Style(float cornerRadiusDip) {
            this.cornerRadiusDip = cornerRadiusDip;
        }
    }

    private ShapeDrawableUtils() {
    }

    /** A shape in the given colour ("#rrggbb") with corners rounded by the given dips. */
    public static GradientDrawable createRoundedDrawable(Context context, float radiusDip, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDip));
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
}
