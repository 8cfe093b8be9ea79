/*
 * NativeAdResultListener nested under TypedResultCallback and held in this$1. Through this$1 it
 * can reach the public final val$type and val$callBack of that object; onResult is native.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class AdManager2$TypedResultCallback$ResultForwarder implements NativeAdResultListener {
    public final AdManager2$TypedResultCallback this$1;

    static {
        vrvyLr.classes3Init0(4);
    }

    public AdManager2$TypedResultCallback$ResultForwarder(AdManager2$TypedResultCallback outer) {
        this$1 = outer;
    }

    @Override
    public native void onResult(NativeAdInfo info);
}
