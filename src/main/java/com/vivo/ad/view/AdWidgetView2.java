package com.vivo.ad.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/** A button of an ad with rounded corners that takes clicks. */
public abstract class AdWidgetView2 extends AdClickView {

    public AdWidgetView2(Context context, int cornerRadius) {
        this(context, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
    }

    /** Corner radii as GradientDrawable takes them: x and y of each corner, clockwise from the top left. */
    public AdWidgetView2(Context context, float[] cornerRadii) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadii(cornerRadii);
        setBackground(background);
    }
}
