/*
 * Runnable that captures an Android Context along with its AdManager2. The task keeps that Context
 * reachable for as long as the task itself is reachable; run() is native.
 */
package com.adsdk;

import android.content.Context;
import android.support.util.vrvyLr;

public class AdManager2$ContextTask implements Runnable {
    public final AdManager2 this$0;
    public final Context val$context;

    static {
        vrvyLr.classes3Init0(326);
    }

    public AdManager2$ContextTask(AdManager2 outer, Context context) {
        this$0 = outer;
        val$context = context;
    }

    @Override
    public native void run();
}
