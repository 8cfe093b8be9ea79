/*
 * Coordinates native ads through two SparseArrays keyed by an int user ID, one for ad data and one
 * for BaseNativeView instances, each with native put, get and remove methods. Dispatching,
 * showing, closing, event callbacks, splash display and view selection are all native, so those
 * arrays are the only shared state visible in Java. A countdown view field also exists and starts
 * null.
 */
package app.ad.nativead.manager;

import android.content.Context;
import android.support.util.vrvyLr;
import android.util.SparseArray;

import java.util.List;

import ad.core.AdContainer;
import ad.core.AdController;
import app.ad.nativead.AdDescriptor;
import app.ad.nativead.NativeAdView;
import app.ad.sdk.nativead.base.BaseNativeView;
import app.ads.banner.impl.AdCountdownView;
import app.crypto.strings.StringDecoder;

public class NativeAdManager {

    private AdCountdownView nativeSplashView;

    /**
     * Built per instance by StringDecoder from a byte array and a key, and left public and
     * mutable.
     */
    public String TAG = StringDecoder.decode(new byte[]{44,95,56,21,102,18,107,7,98},65);

    private SparseArray<AdDescriptor> nativeDataArray = new SparseArray<>();

    private SparseArray<BaseNativeView> nativeViewArray = new SparseArray<>();

    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(272);
    }

    public native boolean dispatchNativeAd(AdController adController, AdContainer viewContainer);

    public native BaseNativeView getBaseNativeViewById(int userId);

    public native void putBaseNativeView(int userId, BaseNativeView nativeView);

    public native void removeBaseNativeView(int userId);

    public native Object getNativeDataById(int userId);

    public native void putNativeData(int userId, Object nativeData);

    public native void removeNativeData(int userId);

    public native void eventCallBack(int userId, int eventType, Object data);

    public native void closeNativeAdById(int userId);

    public native void closeNativeAD(String key);

    public native boolean closeEmbeddedAd(AdController descriptor);

    public native boolean openEmbeddedAd(AdDescriptor descriptor, AdContainer adContainer);

    private native void show(AdController adController, AdContainer adContainer, BaseNativeView nativeView);

    public native void showNatSplash(AdDescriptor descriptor);

    /**
     * The two overloads choose a view for either lists of controllers and ad views or a single
     * controller and ad view.
     */
    private native BaseNativeView getMsgViewByOpentype(Context context, List<AdController> actions, List<NativeAdView> adViews);

    private native BaseNativeView getMsgViewByOpentype(Context context, AdController adController, NativeAdView adView);

    private native boolean isHwTemplateType(AdController adController);
}
