package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.ScreenSize;

/** The screen's size in pixels. */
public class ScreenSizeManager {
    private static final ScreenSizeManager INSTANCE = new ScreenSizeManager();

    public static ScreenSizeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the context's current display metrics on each call and caches nothing, so the values
     * follow the context's resources.
     */
    public ScreenSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }
}
