/*
 * Runnable with no arguments, tied to one AdManager2; every action happens in its native run().
 */
package com.adsdk;

import android.support.util.vrvyLr;

public class AdManager2$SyncTask implements Runnable {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(332);
    }

    public AdManager2$SyncTask(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void run();
}
