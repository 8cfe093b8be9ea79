/*
 * Runnable that carries two ints and one string in final fields. run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class IntStringTaskB   implements Runnable{
    public final int value1;
    public final int value2;
    public final String text;
    public IntStringTaskB(SdkGameActivity sdkInterface, int value1, int value2, String bundleId) {
        this.value1 = value1;
        this.value2 = value2;
        // The string argument named bundleId is kept in the field text, with no null check.
        this.text = bundleId;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(240);
    }
}
