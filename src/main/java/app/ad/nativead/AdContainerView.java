/*
 * A FrameLayout for showing a native ad; everything apart from construction is a native method
 * registered when the class loads. Both constructors end in the two-argument one, which passes
 * only the context to FrameLayout, so the NativeAdView is dropped.
 */
package app.ad.nativead;

import android.content.Context;
import android.support.util.vrvyLr;
import android.widget.FrameLayout;

import ad.core.AdContainer;
import ad.core.AdController;

/**
 * 原生广告容器
 */
@Deprecated
public class AdContainerView extends FrameLayout {
    /**
     * Not assigned by any Java code here; only the native setContainerListener could set it, so it
     * starts null.
     */
    private ContainerListener listener;

    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(150);
    }

    public AdContainerView(Context context, NativeAdView nativeAdView) {
        super(context);
    }

    public native void updateView();

    @Deprecated
    public native void bindNativeAdView(NativeAdView nativeAdView, boolean first, boolean second);

    public interface ContainerListener {
    }

    @Deprecated
    public AdContainerView(Context context) {
        this(context, null);
    }

    @Deprecated
    public native void setContainerListener(ContainerListener listener);

    public native void loadAd(AdController adController, AdContainer adContainer);

}
