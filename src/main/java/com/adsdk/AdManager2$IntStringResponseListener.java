/*
 * DataClient.DataCallback that holds its AdManager2. onResponse takes an int and two strings and
 * runs natively.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.data.DataClient;

public class AdManager2$IntStringResponseListener implements DataClient.DataCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(382);
    }

    public AdManager2$IntStringResponseListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(int i, String s1, String s2);
}
