/*
 * Runnable that holds one raw HashMap; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class MapTaskC implements Runnable{
    public final HashMap params;
    public MapTaskC(SdkGameActivity sdkInterface, HashMap params) {
        // The map is stored by reference, so changes to it after construction remain visible
        // through params.
        this.params = params;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(145);
    }
}
