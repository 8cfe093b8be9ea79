/*
 * A second Sink bound to AdManager2 with the same members as WinConfigCallback; its string
 * parameter is named loadIds instead of config.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.nativecore.callback.Sink;

public class AdManager2$WinConfigHandler implements Sink {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(517);
    }

    public AdManager2$WinConfigHandler(AdManager2 outer) {
        this$0 = outer;
    }

    public native void downComplete();

    public native void getWinConfigCallback(String loadIds);
}
