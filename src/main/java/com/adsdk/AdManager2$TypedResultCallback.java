/*
 * NativeAdResultListener that captures an int type and one SdkResultListener.OnResultCallback
 * together with its AdManager2; onResult is native. ResultForwarder instances reach these final
 * values through this$1, so the type and callback stay fixed for them as well.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;
import app.model.SdkResultListener;

public class AdManager2$TypedResultCallback implements NativeAdResultListener {
    public final AdManager2 this$0;
    public final int val$type;
    public final SdkResultListener.OnResultCallback val$callBack;

    static {
        vrvyLr.classes3Init0(376);
    }

    public AdManager2$TypedResultCallback(AdManager2 outer, int type, SdkResultListener.OnResultCallback callBack) {
        this$0 = outer;
        val$type = type;
        val$callBack = callBack;
    }

    @Override
    public native void onResult(NativeAdInfo info);
}
