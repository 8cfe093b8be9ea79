/*
 * Runnable that fixes a string and four ints in final fields. Its run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringIntsTaskA implements Runnable{
    public final String text;
    public final int value1;
    public final int value2;
    public final int value3;
    public final int value4;
    /**
     * Same shape as StringFourIntsTaskA. The four ints are copied by position, and the string is
     * kept as given, null included.
     */
    public StringIntsTaskA(SdkGameActivity sdkInterface, String text, int value1, int value2, int value3, int value4) {
        this.text = text;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(230);
    }
}
