/*
 * ConfigManager.ConfigCallback for one AdManager2. Its single native onResponse receives only a
 * success flag.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.model.ConfigManager;

public class AdManager2$BoolCallback implements ConfigManager.ConfigCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(122);
    }

    public AdManager2$BoolCallback(AdManager2 outer) {
        this$0 = outer;
    }

    public native void onResponse(boolean isSucc);
}
