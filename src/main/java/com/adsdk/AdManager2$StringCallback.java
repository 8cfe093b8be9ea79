/*
 * RequestClient.MessageCallback tied to one AdManager2. onResponse receives one message string and
 * is native.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.network.RequestClient;

public class AdManager2$StringCallback implements RequestClient.MessageCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(68);
    }

    public AdManager2$StringCallback(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(String message);
}
