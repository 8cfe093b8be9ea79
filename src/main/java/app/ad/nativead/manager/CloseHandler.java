/*
 * Close callback that ties a NativeAdManager to one AdController; the constructor stores both in
 * final fields, and onClose, which is native, has them available whenever the close event fires.
 */
package app.ad.nativead.manager;

import android.support.util.vrvyLr;

import ad.core.AdController;
import app.ads.banner.base.CloseListener;

public class CloseHandler implements CloseListener
{
    public final NativeAdManager nativeAdManager;
    public final AdController adController;

    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(330);
    }
    
    public CloseHandler(NativeAdManager adManager, AdController adController) {
        this.nativeAdManager = adManager;
        this.adController = adController;
    }
    
    @Override
    public native void onClose();
}
