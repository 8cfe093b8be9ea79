/*
 * ConsentManager.ConsentCallback tied to one AdManager2. Its native onResponse receives one
 * boolean, isShow, and nothing else.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.model.ConsentManager;

public class AdManager2$BoolResponseListener implements ConsentManager.ConsentCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(221);
    }

    public AdManager2$BoolResponseListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(boolean isShow);
}
