/*
 * Runnable that fixes a string and four ints in final fields. Its run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringFourIntsTaskA implements Runnable{

    public final String text;
    public final int value1;
    public final int value2;
    public final int value3;
    public final int value4;
    /**
     * The argument text1 is stored as text. The ints are copied by position, so reordering them
     * still compiles.
     */
    public StringFourIntsTaskA(SdkGameActivity sdkInterface, String text1, int value1, int value2, int value3, int value4) {
        this.text = text1;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(108);
    }
}
