/*
 * ResultReceiver for one AdManager2. Its native onResult receives a string and an int amount.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.sdk.core.nativecore.bridge.callback.ResultReceiver;

public class AdManager2$ResultListener implements ResultReceiver {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(480);
    }

    public AdManager2$ResultListener(AdManager2 outer) {
        this$0 = outer;
    }

    public native void onResult(String s, int amount);
}
