/*
 * Notifier implementation bound to one AdManager2 with three native members: getIntegralData with
 * no arguments, queryResult with a value string, and reportResult with a message string.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.nativecore.callback.Notifier;

public class AdManager2$IntegralCallback implements Notifier {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(254);
    }

    public AdManager2$IntegralCallback(AdManager2 outer) {
        this$0 = outer;
    }

    public native void getIntegralData();

    public native void queryResult(String value);

    public native void reportResult(String message);
}
