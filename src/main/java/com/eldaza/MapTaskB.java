/*
 * Runnable that holds one raw HashMap; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class MapTaskB implements Runnable{
    public final HashMap params;
    public MapTaskB(SdkGameActivity sdkInterface, HashMap param) {
        // The argument named param is kept by reference; no copy is made.
        this.params = param;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(472);
    }
}
