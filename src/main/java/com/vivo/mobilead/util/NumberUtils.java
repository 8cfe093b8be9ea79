package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about other apps. */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
