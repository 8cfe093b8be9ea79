/*
 * Runnable that holds one final boolean enable flag and its AdManager2 for a native run().
 */
package com.adsdk;

import android.support.util.vrvyLr;

public class AdManager2$EnableTask implements Runnable {
    public final AdManager2 this$0;
    public final boolean val$enable;

    static {
        vrvyLr.classes3Init0(77);
    }

    public AdManager2$EnableTask(AdManager2 outer, boolean enable) {
        this$0 = outer;
        val$enable = enable;
    }

    @Override
    public native void run();
}
