/*
 * MediaClient.MediaCallback bound to one AdManager2. Its native onResponse receives a status int,
 * a message string and a type string, in that order.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.media.MediaClient;

public class AdManager2$BgmResponseListener implements MediaClient.MediaCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(211);
    }

    public AdManager2$BgmResponseListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(int status, String message, String type);
}
