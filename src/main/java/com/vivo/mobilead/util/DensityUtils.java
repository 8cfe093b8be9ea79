package com.vivo.mobilead.util;

import android.content.Context;

/** Converts between density-independent pixels and pixels, and reads the screen's orientation. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
