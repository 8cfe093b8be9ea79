/*
 * Runnable that fixes one string, the adId argument, as text; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringTaskC implements Runnable{
    public final String text;
    public StringTaskC(SdkGameActivity sdkInterface, String adId) {
        this.text = adId;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(132);
    }
}
