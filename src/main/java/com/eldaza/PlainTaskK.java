/*
 * Stateless Runnable whose run is native; class initialization calls vrvyLr.classes3Init0.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class PlainTaskK implements Runnable {
    public PlainTaskK(SdkGameActivity sdkInterface) {
    }

    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(575);
    }
}
