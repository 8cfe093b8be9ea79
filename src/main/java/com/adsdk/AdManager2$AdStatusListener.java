/*
 * Forwards AdController2.AdStatusListener callbacks to native handlers tied to one AdManager2:
 * loading, open failure with an int error code, open success, and show.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import ad.core.AdController2;

public class AdManager2$AdStatusListener implements AdController2.AdStatusListener {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(40);
    }

    public AdManager2$AdStatusListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onAdLoading();

    @Override
    public native void onAdOpenFail(int errCode);

    @Override
    public native void onAdOpenSuccess();

    @Override
    public native void onAdShow();
}
