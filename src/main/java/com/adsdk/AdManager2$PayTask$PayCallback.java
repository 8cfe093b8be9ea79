/*
 * SdkResultListener.PayResultListener nested under PayTask and held in this$1. onFail and
 * onSuccess each take a flag and a message, and both are native.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.model.SdkResultListener;

public class AdManager2$PayTask$PayCallback implements SdkResultListener.PayResultListener {
    public final AdManager2$PayTask this$1;

    static {
        vrvyLr.classes3Init0(200);
    }

    public AdManager2$PayTask$PayCallback(AdManager2$PayTask outer) {
        this$1 = outer;
    }

    @Override
    public native void onFail(boolean failed, String msg);

    @Override
    public native void onSuccess(boolean success, String msg);
}
