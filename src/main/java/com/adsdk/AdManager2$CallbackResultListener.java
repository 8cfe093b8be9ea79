/*
 * NativeAdResultListener that pairs an AdManager2 with a SdkResultListener.OnResultCallback
 * captured at construction; onResult receives a NativeAdInfo and is native. The callback field is
 * final, so each instance stays bound to the one callback it was built with.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;
import app.model.SdkResultListener;

public class AdManager2$CallbackResultListener implements NativeAdResultListener {
    public final AdManager2 this$0;
    public final SdkResultListener.OnResultCallback val$callBack;

    static {
        vrvyLr.classes3Init0(229);
    }

    public AdManager2$CallbackResultListener(AdManager2 outer, SdkResultListener.OnResultCallback callBack) {
        this$0 = outer;
        val$callBack = callBack;
    }

    @Override
    public native void onResult(NativeAdInfo nativeAdInfo);
}
