/*
 * A FrameLayout for showing ad results, where loading, binding, showing, refreshing, container
 * lookup and attach handling are native. Every Java constructor funnels into the four-argument
 * one, which hands the int type to FrameLayout as its default style attribute and drops the
 * NativeAdView. Constructors without a type pass 0, meaning no default style attribute is looked
 * up.
 */
package app.ad.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ad.core.AdContainer;
import ad.core.AdController;

@Deprecated
public class SubResultHandler extends FrameLayout {
    public static int count;
    public static int defaultType = 1;

    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(312);
    }
    private FrameLayout container;

    public SubResultHandler(@NonNull Context context, @Nullable int type, NativeAdView adView) {
        this(context, null, type, adView);
    }

    private SubResultHandler.ResultListener listener;

    public SubResultHandler(@NonNull Context context, @Nullable AttributeSet attrs, int type, NativeAdView adView) {
        // type lands in FrameLayout's defStyleAttr parameter, so it has to be a theme attribute ID
        // or 0.
        super(context, attrs, type);
    }

    public SubResultHandler(@NonNull Context context) {
        this(context, 0, (NativeAdView)null);
    }

    public SubResultHandler(@NonNull Context context, int type) {
        this((Context)context, (AttributeSet)null, type, (NativeAdView)null);
    }

    public SubResultHandler(@NonNull Context context, NativeAdView adView) {
        this(context, 0, adView);
    }

    @Deprecated
    public native void setResultListener(SubResultHandler.ResultListener listener);

    @Deprecated
    public native void loadAd(AdDescriptor descriptor, AdController adController, List<Bitmap> images);

    private native void bindController(AdController adController);

    public native void showAd(AdController adController, AdContainer adContainer);

    public native void bindAd(AdDescriptor descriptor, AdController adController);

    public native void refresh();

    public native ViewGroup getContainer();

    public interface ResultListener {
    }

    @Override
    public native void onAttachedToWindow();
}
