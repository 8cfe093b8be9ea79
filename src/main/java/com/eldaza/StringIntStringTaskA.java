/*
 * Runnable that fixes a string, an int and a second string at construction. Its run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringIntStringTaskA implements Runnable {
    public final String text1;
    public final int value;
    public final String text2;
    /**
     * The arguments text1_ and text2_ become text1 and text2, with no null check.
     */
    public StringIntStringTaskA(SdkGameActivity sdkInterface, String text1_, int value, String text2_) {
        this.text1 = text1_;
        this.value = value;
        this.text2 = text2_;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(310);
    }
}
