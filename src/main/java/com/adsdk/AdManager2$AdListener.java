/*
 * Reporter implementation for one AdManager2 that receives seven events: ad show, box click, box
 * close, box show, an int progress value, progress finish, and a reward result passed as a string
 * named err. Every one of the seven handlers is native.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.nativecore.callback.Reporter;

public class AdManager2$AdListener implements Reporter {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(208);
    }

    public AdManager2$AdListener(AdManager2 outer) {
        this$0 = outer;
    }

    public native void onAdShow();

    public native void onBoxClick();

    public native void onBoxClose();

    public native void onBoxShow();

    public native void onProgress(int progress);

    public native void onProgressFinish();

    public native void onRewardResult(String err);
}
