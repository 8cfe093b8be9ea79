/*
 * Runnable that holds one raw HashMap; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class MapTaskA implements Runnable{
    public final HashMap params;
    public MapTaskA(SdkGameActivity sdkInterface, HashMap params) {
        // The map is stored by reference, so later changes by the caller show through params.
        this.params = params;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(118);
    }
}
