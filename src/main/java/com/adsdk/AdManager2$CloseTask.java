/*
 * Runnable with no arguments, bound to an AdManager2; all of its behaviour is in the native run().
 */
package com.adsdk;

import android.support.util.vrvyLr;

public class AdManager2$CloseTask implements Runnable {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(26);
    }

    public AdManager2$CloseTask(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void run();
}
