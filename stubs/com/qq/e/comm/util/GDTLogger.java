package com.qq.e.comm.util;

import android.util.Log;

/** Stand-in for the Tencent GDT SDK's logger: writes to android.util.Log. */
public class GDTLogger {
    public static void e(String message) {
        Log.e("GDTLogger", String.valueOf(message));
    }
}
