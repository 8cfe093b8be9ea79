/*
 * Declares a native setup call taking a Context and a static initialized flag that starts false;
 * static setup runs vrvyLr.classes2Init0(89).
 */
package app.nativeinit;

import android.content.Context;
import android.support.util.vrvyLr;

public class NativeInit {
    public static boolean initialized = false;

    static {
        vrvyLr.classes2Init0(89);
    }

    public static native void O0oo0(Context context);
}
