/*
 * Callback2 bound to one AdManager2. uploadResult takes a string and a boolean and is implemented
 * natively.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.nativecore.callback.Callback2;

public class AdManager2$UploadCallback implements Callback2 {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(226);
    }

    public AdManager2$UploadCallback(AdManager2 outer) {
        this$0 = outer;
    }

    public native void uploadResult(String s1, boolean b2);
}
