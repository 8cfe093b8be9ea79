package celb.utils;

import android.util.Log;

/** Stand-in for the celb ad layer's logger: writes to android.util.Log. */
public class MLog {
    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
