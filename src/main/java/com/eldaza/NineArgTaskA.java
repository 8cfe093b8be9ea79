/*
 * Runnable that fixes nine values at construction: seven strings and two ints, stored in parameter
 * order. Its run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class NineArgTaskA implements Runnable {
    public final String text1;
    public final int value1;
    public final String text2;
    public final String text3;
    public final int value2;
    public final String text4;
    public final String text5;
    public final String text6;
    public final String text7;
    /**
     * This matches the eight-value string-first task with one extra trailing string, text7.
     * Arguments are copied by position with no null check, so misordered strings still compile.
     */
    public NineArgTaskA(SdkGameActivity sdkInterface, String text1, int value1, String text2,
                        String text3, int value2, String text4,
                        String text5, String text6, String text7) {
        this.text1 = text1;
        this.value1 = value1;
        this.text2 = text2;
        this.text3 = text3;
        this.value2 = value2;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }

    @Override
    public native void run();

    static {
        // This call runs once, during class initialization, before the first instance.
        vrvyLr.classes3Init0(354);
    }
}
