/*
 * Runnable that fixes one string, the message argument, as text; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringTaskF implements Runnable {
    public final String text;
    public StringTaskF(SdkGameActivity sdkInterface, String message) {
        this.text = message;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(275);
    }
}
