/*
 * Thin wrappers over android.util.Log at the debug, info and error levels, where each level's
 * several names lead to the same call.
 */
package com.vivo.mobilead.util;

import android.util.Log;

/** The SDK's log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void printStackTrace(Throwable t) {
        // Logged under the fixed tag "LogUtil", with the throwable's toString as the message,
        // followed by its stack trace.
        Log.e("LogUtil", String.valueOf(t), t);
    }
}
