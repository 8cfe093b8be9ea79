/*
 * Reads device facts from android.os.Build: whether the maker matches one fixed name, ignoring
 * case, and the model name.
 */
package com.vivo.ic;

import android.os.Build;

public class SystemUtils {
    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}
