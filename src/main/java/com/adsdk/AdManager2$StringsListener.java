/*
 * NetworkHelper.ResponseListener for one AdManager2. Its native onResponse receives three strings
 * and nothing else.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.sdk.net.NetworkHelper;

public class AdManager2$StringsListener implements NetworkHelper.ResponseListener {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(289);
    }

    public AdManager2$StringsListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(String one, String two, String three);
}
