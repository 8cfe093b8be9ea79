/*
 * Another RequestClient.StatusCallback bound to AdManager2, with the same string-then-int
 * onResponse as StringIntListener and StringResponseListener. All three of these onResponse
 * methods are native.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.network.RequestClient;

public class AdManager2$StringIntResponseListener implements RequestClient.StatusCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(128);
    }

    public AdManager2$StringIntResponseListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(String string, int i);
}
