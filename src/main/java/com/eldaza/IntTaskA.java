/*
 * Runnable that fixes one int at construction. run is native, and class initialization calls
 * vrvyLr.classes3Init0.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class IntTaskA implements Runnable{
    public final int value;
    public IntTaskA(SdkGameActivity sdkInterface, int value) {
        this.value = value;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(220);
    }
}
