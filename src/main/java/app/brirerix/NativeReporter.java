/*
 * Exposes a native reporting call taking a context, two strings and a flag; static setup runs
 * vrvyLr.classes2Init0(372) first.
 */
package app.brirerix;

import android.content.Context;
import android.support.util.vrvyLr;

public class NativeReporter {
    static {
        vrvyLr.classes2Init0(372);
    }

    public static native void O0oo0(Context context, String s, String key, boolean enabled);
    public static boolean enabled = false;
}
