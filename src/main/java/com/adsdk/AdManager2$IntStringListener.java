/*
 * RequestClient.CodeMessageCallback bound to one AdManager2. Its native onResponse receives an int
 * status and then two strings.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.network.RequestClient;

public class AdManager2$IntStringListener implements RequestClient.CodeMessageCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(619);
    }

    public AdManager2$IntStringListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onResponse(int status, String s1, String s2);
}
