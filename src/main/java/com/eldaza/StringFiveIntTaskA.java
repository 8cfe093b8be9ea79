/*
 * Runnable that fixes a string and five ints at construction, in parameter order. Its run is
 * native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringFiveIntTaskA implements Runnable {
    public final String text;
    public final int value1;
    public final int value2;
    public final int value3;
    public final int value4;
    public final int value5;
    /**
     * The five ints share one type, so passing them in the wrong order compiles and only swaps
     * field contents. The string is stored without a null check.
     */
    public StringFiveIntTaskA(SdkGameActivity sdkInterface, String text, int value1, int value2, int value3, int value4, int value5) {
        this.text = text;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(585);
    }
}
