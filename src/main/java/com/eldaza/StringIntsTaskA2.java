/*
 * Runnable that fixes a string and three ints at construction. Its run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringIntsTaskA2  implements Runnable{
    public final String text;
    public final int value1;
    public final int value2;
    public final int value3;
    /**
     * The argument named meat is stored as text. The ints keep their parameter order.
     */
    public StringIntsTaskA2(SdkGameActivity sdkInterface, String meat, int value1, int value2, int value3) {
        this.text = meat;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(344);
    }
}
