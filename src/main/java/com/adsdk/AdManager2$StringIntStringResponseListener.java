/*
 * RequestClient.StatusMessageCallback for one AdManager2. Its native onResponse receives a string,
 * an int and a second string, in that order.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.network.RequestClient;

public class AdManager2$StringIntStringResponseListener implements RequestClient.StatusMessageCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(51);
    }

    public AdManager2$StringIntStringResponseListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(String s1, int i1, String s2);
}
