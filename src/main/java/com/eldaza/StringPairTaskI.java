/*
 * Runnable that fixes two strings in final fields; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringPairTaskI implements Runnable{
    public final String text1;
    public final String text2;
    /**
     * The tapbar argument is stored as text1.
     */
    public StringPairTaskI(SdkGameActivity sdkInterface, String tapbar, String text2) {
        this.text1 = tapbar;
        this.text2 = text2;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(227);
    }
}
