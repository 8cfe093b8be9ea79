/*
 * Adapts AdController2.AdEventListener events to one AdManager2 held in this$0: a click, a native
 * load, an open result with its OpenResult and AdMeta, and a status change carrying an int. Every
 * handler is native, so the Java side fixes only the signatures and the owning manager.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import ad.core.AdController;
import ad.core.AdController2;
import ad.core.AdMeta;
import app.sdk.ad.core.OpenResult;

public class AdManager2$AdEventListener implements AdController2.AdEventListener {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(10);
    }

    public AdManager2$AdEventListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onClicked(AdController adParam2);

    @Override
    public native void onNativeLoaded(AdController adParam2);

    @Override
    public native void onOpenResult(AdController adParam2, OpenResult code, AdMeta meta);

    @Override
    public native void onStatusChanged(AdController adParam2, int status);
}
