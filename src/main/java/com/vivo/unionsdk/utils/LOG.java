package com.vivo.unionsdk.utils;

import android.util.Log;

public class LOG {
    public static boolean DEBUG = false;
    private static String prefix = "";

    public enum LopPrefix {
        SDKTOAPK
    }

    public static void init(LopPrefix lopPrefix) {
        prefix = lopPrefix.name();
    }

    private static String tag(String tag) {
        return prefix + tag;
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag(tag), String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag(tag), String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }
}
