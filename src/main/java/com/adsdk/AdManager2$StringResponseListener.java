/*
 * RequestClient.StatusCallback bound to one AdManager2. Its native onResponse takes a status
 * string and an int index.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.network.RequestClient;

public class AdManager2$StringResponseListener implements RequestClient.StatusCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(467);
    }

    public AdManager2$StringResponseListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(String status, int index);
}
