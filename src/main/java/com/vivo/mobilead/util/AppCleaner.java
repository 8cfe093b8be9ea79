package com.vivo.mobilead.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.vivo.mobilead.util.image.ImageLoader;

/** Network and process state, and the clean-up when the last activity is gone. */
public final class AppCleaner {
    private AppCleaner() {
    }

    /** True when the system restricts this app's background work. */
    public static boolean isRestricted(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isBackgroundRestricted();
    }

    /** 0 without a connection, 100 on Wi-Fi (the ad views auto-play there), 2 on another network. */
    public static boolean isConnected(Context context) {
        return getNetworkType(context) != 0;
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 100 : 2;
    }

    public static int getCpuCoreCount(Context context) {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Drops the image loads still pending. */
    public static void cleanUp() {
        ImageLoader.getTasks().clear();
    }
}
