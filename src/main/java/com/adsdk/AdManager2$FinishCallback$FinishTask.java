/*
 * Runnable nested under FinishCallback that keeps that callback in this$1 and one
 * NetworkHelper.ResponseData fixed at construction; run() is native. The owning AdManager2 is
 * reachable as this$1.this$0.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.sdk.net.NetworkHelper;

public class AdManager2$FinishCallback$FinishTask implements Runnable {
    public final AdManager2$FinishCallback this$1;
    public final NetworkHelper.ResponseData val$data;

    static {
        vrvyLr.classes3Init0(584);
    }

    public AdManager2$FinishCallback$FinishTask(AdManager2$FinishCallback outer, NetworkHelper.ResponseData data) {
        this$1 = outer;
        val$data = data;
    }

    @Override
    public native void run();
}
