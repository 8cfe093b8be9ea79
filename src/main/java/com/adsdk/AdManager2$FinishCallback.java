/*
 * NetworkHelper.FinishListener for one AdManager2; onFinish receives a ResponseData and is native.
 * FinishTask instances point back to an object of this class through this$1.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.sdk.net.NetworkHelper;

public class AdManager2$FinishCallback implements NetworkHelper.FinishListener {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(323);
    }

    public AdManager2$FinishCallback(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onFinish(NetworkHelper.ResponseData data);
}
