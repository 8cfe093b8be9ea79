/*
 * Runnable that captures an AdDescriptor and a JSON string together with its AdManager2. All three
 * fields are final and remain available, as given, to the native run().
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.ad.nativead.AdDescriptor;

public class AdManager2$NativeDataTask implements Runnable {
    public final AdManager2 this$0;
    public final AdDescriptor val$nativeData;
    public final String val$json;

    static {
        vrvyLr.classes3Init0(28);
    }

    public AdManager2$NativeDataTask(AdManager2 outer, AdDescriptor nativeData, String json) {
        this$0 = outer;
        val$nativeData = nativeData;
        val$json = json;
    }

    @Override
    public native void run();
}
