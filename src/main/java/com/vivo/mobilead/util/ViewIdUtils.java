package com.vivo.mobilead.util;

import android.view.View;

/** Ids for views made in code. */
public final class ViewIdUtils {
    private ViewIdUtils() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    /** Where the view lies on the screen: its left, top, right and bottom. */
    public static int[] getViewLocation(View view) {
        int[] location = ScreenUtils.getLocation(view);
        return new int[]{location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()};
    }
}
