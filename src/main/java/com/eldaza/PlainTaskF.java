/*
 * Stateless Runnable whose run is native; class initialization calls vrvyLr.classes3Init0.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class PlainTaskF implements Runnable{
    public PlainTaskF(SdkGameActivity sdkInterface) {
    }

    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(377);
    }
}
