/*
 * AdResult.CdKeyCallback for one AdManager2. startUseCDKey takes a single string and is
 * implemented natively.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.sdk.model.AdResult;

public class AdManager2$CdKeyListener implements AdResult.CdKeyCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(153);
    }

    public AdManager2$CdKeyListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void startUseCDKey(String s);
}
