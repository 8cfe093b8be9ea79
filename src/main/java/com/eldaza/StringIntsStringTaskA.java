/*
 * Runnable that fixes a string, two ints and a second string, in parameter order. Its run is
 * native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringIntsStringTaskA  implements Runnable{
    public final String text1;
    public final int value1;
    public final int value2;
    public final String text2;
    /**
     * Both strings, and likewise both ints, can be swapped without a compile error. Nothing is
     * null-checked.
     */
    public StringIntsStringTaskA(SdkGameActivity sdkInterface, String text1, int value1, int value2, String text2) {
        this.text1 = text1;
        this.value1 = value1;
        this.value2 = value2;
        this.text2 = text2;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(101);
    }
}
