/*
 * ServiceClient.ServiceCallback for one AdManager2. Its native onResponse receives an int
 * requestId, a token string and a number string.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.service.ServiceClient;

public class AdManager2$IntStringsResponseListener implements ServiceClient.ServiceCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(595);
    }

    public AdManager2$IntStringsResponseListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(int requestId, String token, String number);
}
