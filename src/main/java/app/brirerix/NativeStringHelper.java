/*
 * Exposes one native string function of two strings, after static setup runs
 * vrvyLr.classes2Init0(168).
 */
package app.brirerix;

import android.support.util.vrvyLr;

public class NativeStringHelper {
    static {
        vrvyLr.classes2Init0(168);
    }

    public static native String O0oo0(String s, String key);
}
