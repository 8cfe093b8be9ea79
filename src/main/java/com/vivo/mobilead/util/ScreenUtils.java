package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.vivo.mobilead.manager.AdManager2;

/** Screen and app facts for the ad requests. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** When the app was last installed or updated, or 0 if unknown. */
    public static long getUpdateTime() {
        Context context = AdManager2.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The display's size and density. */
    public static String getDisplayInfo() {
        return Resources.getSystem().getDisplayMetrics().toString();
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the screen is a tablet's or an unfolded phone's: 600 dp or more on its short side. */
    public static boolean isWideScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Where the view lies on the screen: its left and top. */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** The view's width and height. */
    public static int[] getSize(View view) {
        return new int[]{view.getWidth(), view.getHeight()};
    }
}
