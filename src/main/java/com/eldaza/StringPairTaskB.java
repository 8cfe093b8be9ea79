/*
 * Runnable that fixes two strings in final fields; run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class StringPairTaskB implements Runnable{
    public final String text1;
    public final String text2;
    /**
     * appid goes to text1 and url to text2.
     */
    public StringPairTaskB(SdkGameActivity sdkInterface, String appid, String url) {
        this.text1 = appid;
        this.text2 = url;
    }
    @Override
    public native void run();

    static {
        vrvyLr.classes3Init0(469);
    }
}
