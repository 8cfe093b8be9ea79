/*
 * A FrameLayout that holds one ad's data and acts as both AdController and BaseNativeView for each
 * banner layout. The constructors chain down to the four-argument one. It stores the NativeAdView
 * parameter and, when that parameter carries ad data, copies the data into adData and calls the
 * subclass's O0oooO0 to build views. The other methods are either native or abstract, so each
 * layout supplies its own.
 */
package app.ads.banner.base;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdContainer;
import app.ads.banner.data.AdUnit;
import app.ads.banner.view.AdViewData;
import app.ad.nativead.NativeAdView;
import app.ad.sdk.nativead.base.BaseNativeView;

public abstract class BaseAdView extends FrameLayout implements AdController, BaseNativeView {

    public AdViewData.Info adInfo;
    public List<AdUnit> adItems;
    public Bitmap adImage;
    public CloseListener closeListener;
    public List<NativeAdView> adViews;
    public Animator animator;
    public boolean adReady;
    /**
     * This is the only field with an initializer; the others start as null or false until
     * assigned.
     */
    public List<View> views = new ArrayList<>();
    public NativeAdView adParam;
    public AdUnit adData;

    static {
        vrvyLr.classes2Init0(173);
    }

    public BaseAdView(@NonNull Context context, NativeAdView adParam) {
        this(context, null, adParam);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdView adParam) {
        this(context, attrs, 0, adParam);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdView adParam) {
        super(context, attrs, defStyleAttr);

        this.adParam = adParam;

        // Without a parameter or its ad data, adData stays null and O0oooO0 is never called, so no
        // layout is built.
        if (adParam != null && adParam.getADParam() != null) {
            this.adParam = adParam;
            // O0oooO0 runs inside this superclass constructor, before subclass field initializers,
            // so any implementation sees the subclass's own fields at their default values.
            this.adData = adParam.getADParam();
            // init views according to layout;
            this.O0oooO0();
        }
    }

    public abstract void O0OOoo0(AdViewData data);

    public abstract void O0Ooooo(View view);

    @Override
    public native void O0oo0();

    public abstract void O0oooO0();

    @Override
    public native void OOo0OOo(CloseListener closeListener);

    public abstract boolean OOo0o0o0();

    public abstract String OOooooo0();

    public abstract void Oooo0o0(AdContainer container, String event);

    public native void o0O0O0oo(int value);

    @Override
    public native void o0oO0o(AdContainer container);

    public abstract void oOoooo(Bitmap bitmap);

    @Override
    public native void onClick();

    @Override
    public native void onDetachedFromWindow();

    public abstract void oo0OOOO(AdContainer container);

    public native boolean oo0Oo();

    public abstract void ooO0o0o0(AdContainer container);
}
