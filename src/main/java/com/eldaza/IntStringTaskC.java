/*
 * Runnable that fixes an int and a string at construction. run is native, and class initialization
 * calls vrvyLr.classes3Init0.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class IntStringTaskC   implements Runnable{
    public final int value;
    public final String text;
    public IntStringTaskC(SdkGameActivity sdkInterface, int value, String text) {
        this.value = value;
        this.text = text;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(435);
    }
}
