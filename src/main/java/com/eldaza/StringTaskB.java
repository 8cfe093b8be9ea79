/*
 * Runnable that fixes one string, the adId argument, as text; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringTaskB implements Runnable{
    public final String text;
    public StringTaskB(SdkGameActivity sdkInterface, String adId) {
        this.text = adId;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(551);
    }
}
