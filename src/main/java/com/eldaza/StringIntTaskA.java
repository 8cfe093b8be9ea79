/*
 * Runnable that fixes one string and one int; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringIntTaskA implements Runnable{
    public final String text;
    public final int value;
    /**
     * The argument currPayId is stored in the field text.
     */
    public StringIntTaskA(SdkGameActivity sdkInterface, String currPayId, int value) {
        this.text = currPayId;
        this.value = value;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(491);
    }
}
