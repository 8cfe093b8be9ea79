/*
 * Runnable that carries an int and a raw HashMap; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class IntMapTaskA implements Runnable{
    public final int value;
    public final HashMap params;
    public IntMapTaskA(SdkGameActivity sdkInterface, int value, HashMap params) {
        this.value = value;
        // The caller's map reference is stored, not a copy. Later edits to that map show through
        // params, because final fixes only the reference.
        this.params = params;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(613);
    }
}
