/*
 * Runnable that carries an int, a string, a long time, a second int and a raw HashMap, all final.
 * run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class IntStringLongMapTask implements Runnable {
    public final int value1;
    public final String text;
    public final long time;
    public final int value2;
    public final HashMap params;
    public IntStringLongMapTask(SdkGameActivity sdkInterface, int value1, String text, long time, int value2, HashMap bundleId) {
        this.value1 = value1;
        this.text = text;
        this.time = time;
        this.value2 = value2;
        // The map argument, named bundleId, becomes params by reference. Changes the caller makes
        // to that map later remain visible here.
        this.params = bundleId;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(508);
    }
}
