/*
 * Receives ad events from an AdController2 and passes each one to a native implementation. The
 * constructor only stores the splash activity and a position, so the native callbacks can reach
 * both through these final fields.
 */
package com.ads;

import android.support.util.vrvyLr;

import ad.core.AdController;
import ad.core.AdController2;
import ad.core.AdMeta;
import game.sdk.ads.core.AdOpenInfo;

public class AdLoadListener implements AdController2.AdEventListener {
    public final SplashActivity activity;
    public final int position;

    static {
        // This runs once, when the class is first initialized, before any constructor or native
        // callback can execute.
        vrvyLr.classes2Init0(244);
    }

    public AdLoadListener(SplashActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public native void onStatusChanged(AdController controller, int status);

    @Override
    public native void onClicked(AdController controller);

    @Override
    public native void onOpenResult(AdController controller, AdOpenInfo openInfo, AdMeta meta);

    @Override
    public native void onNativeLoaded(AdController controller);
}
