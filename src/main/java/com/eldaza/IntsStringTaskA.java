/*
 * Runnable that fixes three ints and a string in final fields. run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class IntsStringTaskA  implements Runnable {
    public final int value1;
    public final int value2;
    public final int value3;
    public final String text;
    public IntsStringTaskA(SdkGameActivity sdkInterface, int value1, int value2, int value3, String token) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        // The token argument is stored as text, and the ints are kept in parameter order. Passing
        // them in a different order still compiles.
        this.text = token;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(20);
    }
}
