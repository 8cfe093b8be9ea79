/*
 * Runnable that fixes two strings in final fields; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringPairTaskE implements Runnable{
    public final String text1;
    public final String text2;
    /**
     * adId goes to text1 and loadingScript to text2.
     */
    public StringPairTaskE(SdkGameActivity sdkInterface, String adId, String loadingScript) {
        this.text1 = adId;
        this.text2 = loadingScript;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(402);
    }
}
