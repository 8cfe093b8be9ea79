/*
 * Runnable that fixes one string, the url argument, as text; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringTaskK implements Runnable {
    public final String text;
    public StringTaskK(SdkGameActivity sdkInterface, String url) {
        this.text = url;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(158);
    }
}
