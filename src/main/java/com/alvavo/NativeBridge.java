/*
 * Static native entry points with no Java bodies; class loading first runs
 * vrvyLr.classes2Init0(2), before any of them can be called.
 */
package com.alvavo;

import android.support.util.vrvyLr;

public final class NativeBridge {
    static {
        vrvyLr.classes2Init0(2);
    }

    /**
     * The private constructor prevents instances, so only the static members are used.
     */
    private NativeBridge() {}

    public interface Callback2 {
        void onComplete();
    }

    private static Callback2 listener;

    public static native String O0oo0(String input);
    public static native void SvbPygcT();
    public static native void pCDNezvMTn();
    public static native String StyZCej(String data);
    public static native String rvRjEkXBKb(String token);
    public static native String IEiEuNfFBwZ();
    public static native void OOo0OOo(Callback2 cb);
}
