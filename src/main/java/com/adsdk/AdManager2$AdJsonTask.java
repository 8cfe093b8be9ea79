/*
 * Runnable that captures an ad name and a JSON string with its AdManager2 at construction. All
 * three fields are final and stay as given for the native run().
 */
package com.adsdk;

import android.support.util.vrvyLr;

public class AdManager2$AdJsonTask implements Runnable {
    public final AdManager2 this$0;
    public final String val$adName;
    public final String val$json;

    static {
        vrvyLr.classes3Init0(142);
    }

    public AdManager2$AdJsonTask(AdManager2 outer, String adName, String json) {
        this$0 = outer;
        val$adName = adName;
        val$json = json;
    }

    @Override
    public native void run();
}
