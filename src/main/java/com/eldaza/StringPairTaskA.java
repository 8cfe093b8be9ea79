/*
 * Runnable that fixes two strings in final fields; run is native, and class initialization calls
 * vrvyLr.classes3Init0.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringPairTaskA implements Runnable{
    public final String text1;
    public final String text2;
    public StringPairTaskA(SdkGameActivity sdkInterface, String text1, String text2) {
        this.text1 = text1;
        this.text2 = text2;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(561);
    }
}
