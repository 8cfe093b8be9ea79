/*
 * Runnable that fixes an ad name, a width and an x/y position together with its AdManager2 for a
 * native run(). No height is captured, and the constructor stores the values in the order name,
 * width, x, y.
 */
package com.adsdk;

import android.support.util.vrvyLr;

public class AdManager2$ShowAdTask implements Runnable {
    public final AdManager2 this$0;
    public final String val$adName;
    public final int val$width;
    public final int val$x;
    public final int val$y;

    static {
        vrvyLr.classes3Init0(488);
    }

    public AdManager2$ShowAdTask(AdManager2 outer, String adName, int width, int x, int y) {
        this$0 = outer;
        val$adName = adName;
        val$width = width;
        val$x = x;
        val$y = y;
    }

    @Override
    public native void run();
}
