/*
 * Runnable that holds one AdController and its AdManager2. Both fields are final, so an instance
 * always works on the controller it was built with; run() is native.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import ad.core.AdController;

public class AdManager2$AdParamTask implements Runnable {
    public final AdManager2 this$0;
    public final AdController val$adParam;

    static {
        vrvyLr.classes3Init0(48);
    }

    public AdManager2$AdParamTask(AdManager2 outer, AdController adParam) {
        this$0 = outer;
        val$adParam = adParam;
    }

    @Override
    public native void run();
}
