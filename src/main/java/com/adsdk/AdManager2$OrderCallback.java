/*
 * BaseCallback for one AdManager2 with the same four single-string native handlers as
 * LostOrderCallback (lost orders, orders, products and order-state updates), typed against
 * BaseCallback instead of Observer.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.nativecore.callback.BaseCallback;

public class AdManager2$OrderCallback implements BaseCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(183);
    }

    public AdManager2$OrderCallback(AdManager2 outer) {
        this$0 = outer;
    }

    public native void getLostOrderDataCallback(String value);

    public native void getOrderDataCallback(String value);

    public native void getProdouctDataCallback(String value);

    public native void updateOrderStateCallback(String value);
}
