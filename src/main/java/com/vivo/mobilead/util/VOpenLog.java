/*
 * Static wrappers over Android's Log at warning and debug level; a null message is logged as the
 * text "null".
 */
package com.vivo.mobilead.util;

import android.util.Log;

/** The SDK's warning and debug log. */
public final class VOpenLog {
    private VOpenLog() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
