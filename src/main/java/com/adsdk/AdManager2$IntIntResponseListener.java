/*
 * NativeBridge.ResponseListener for one AdManager2. Its native onResponse receives a message
 * string followed by two ints.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.belviren.NativeBridge;

public class AdManager2$IntIntResponseListener implements NativeBridge.ResponseListener {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(170);
    }

    public AdManager2$IntIntResponseListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(String message, int i1, int i2);
}
