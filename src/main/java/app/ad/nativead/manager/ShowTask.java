/*
 * A Runnable that carries everything one show step needs: the manager, the AdController, the
 * AdContainer to show in and a BaseNativeView. The constructor only stores them in final fields,
 * so they are fixed before run, which is native, executes on whichever thread the task is posted
 * to.
 */
package app.ad.nativead.manager;

import android.support.util.vrvyLr;

import ad.core.AdContainer;
import ad.core.AdController;
import app.ad.sdk.nativead.base.BaseNativeView;

public class ShowTask implements Runnable
{
    public final NativeAdManager nativeAdManager;
    public final AdController adController;
    public final AdContainer adContainer;
    public final BaseNativeView bannerController;

    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(238);
    }
    
    public ShowTask(NativeAdManager nativeAdManager, AdController adController, AdContainer adContainer, BaseNativeView bannerController) {
        this.nativeAdManager = nativeAdManager;
        this.adController = adController;
        this.adContainer = adContainer;
        this.bannerController = bannerController;
    }
    
    @Override
    public native void run();
}
