/*
 * A third Sink with the same two-handler shape as WinConfigCallback and WinConfigHandler, bound to
 * one AdManager2.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.nativecore.callback.Sink;

public class AdManager2$WinConfigListener implements Sink {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(74);
    }

    public AdManager2$WinConfigListener(AdManager2 outer) {
        this$0 = outer;
    }

    public native void downComplete();

    public native void getWinConfigCallback(String value);
}
