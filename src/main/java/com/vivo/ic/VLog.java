/*
 * Passes each message directly to the android.util.Log call of the same level, without filtering
 * or formatting of its own.
 */
package com.vivo.ic;

import android.util.Log;

// The download library's log, on android.util.Log.
public class VLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
