/*
 * A FrameLayout that frames a native ad; binding an image, loading, refreshing and setting the
 * listener are all native methods registered in the static block. The one-argument constructor
 * delegates with a null NativeAdView, and the two-argument one passes only the context to
 * FrameLayout, so no ad view is kept.
 */
package app.ad.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ad.core.AdContainer;
import ad.core.AdController;

/**
 * 原生广告边框
 */
@Deprecated
public class AdFrameLayout extends FrameLayout {
    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(47);
    }
    @Deprecated
    public AdFrameLayout(@NonNull Context context) {
        this(context, null);
    }
   
    public AdFrameLayout(@NonNull Context context, NativeAdView nativeAdView) {
        super(context);
    }

    @Deprecated
    public native void bindImage(AdDescriptor descriptor, Bitmap image);

    @Deprecated
    public native void setFrameListener(FrameListener listener);

    public native void loadAd(AdController adController, AdContainer adContainer);

    public native void refresh();

    @Deprecated
    public interface FrameListener {
    }
}
