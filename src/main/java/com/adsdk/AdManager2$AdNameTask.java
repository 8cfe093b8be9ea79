/*
 * Has the same shape as AdNameAction: a Runnable that holds one ad name for its AdManager2 and
 * runs through a native run().
 */
package com.adsdk;

import android.support.util.vrvyLr;

public class AdManager2$AdNameTask implements Runnable {
    public final AdManager2 this$0;
    public final String val$adName;

    static {
        vrvyLr.classes3Init0(78);
    }

    public AdManager2$AdNameTask(AdManager2 outer, String adName) {
        this$0 = outer;
        val$adName = adName;
    }

    @Override
    public native void run();
}
