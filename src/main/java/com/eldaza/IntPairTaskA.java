/*
 * Runnable that fixes two ints in final fields at construction. run is native, and the static
 * block calls vrvyLr.classes3Init0.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class IntPairTaskA implements Runnable{
    public final int value1;
    public final int value2;
    public IntPairTaskA(SdkGameActivity sdkInterface, int value1, int value2) {
        this.value1 = value1;
        this.value2 = value2;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(464);
    }
}
