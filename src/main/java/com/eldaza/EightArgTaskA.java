/*
 * Runnable that fixes eight values at construction: six strings and two ints, stored in parameter
 * order. Its run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class EightArgTaskA  implements Runnable{
    public final String text1;
    public final int value1;
    public final String text2;
    public final String text3;
    public final int value2;
    public final String text4;
    public final String text5;
    public final String text6;
    /**
     * Each argument is copied to its field by position with no null check, so a null string is
     * stored as null. The two ints sit second and fifth, so swapping them still compiles.
     */
    public EightArgTaskA(SdkGameActivity sdkInterface, String text1, int value1, String text2,
                         String text3, int value2, String text4,
                         String text5, String text6) {
        this.text1 = text1;
        this.value1 = value1;
        this.text2 = text2;
        this.text3 = text3;
        this.value2 = value2;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }
    @Override
    public native void run();

    static {
        // A static initializer runs once when the class is first initialized, so this call happens
        // before any instance exists.
        vrvyLr.classes3Init0(429);
    }
}
