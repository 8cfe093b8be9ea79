/*
 * Abstract base for the banner ad views that adds a construction-time step and a set of native
 * rendering hooks on top of BaseAdView. Every constructor funnels into the four-argument one. That
 * constructor lets BaseAdView store the ad parameter and build the layout, then asks the subclass
 * through OOo0o0o0 whether to run ooO0o0o0 at once.
 */
package app.ads.banner.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.core.AdContainer;
import app.ads.banner.data.AdUnit;
import app.ads.banner.view.AdViewData;
import app.ad.nativead.NativeAdView;
import app.image.cache.ImageCache;

/**
 * 抽象 AdView 类
 */
public abstract class AdView extends BaseAdView {

    static {
        // Runs once when the class is initialized, before its first constructor call.
        vrvyLr.classes2Init0(281);
    }

    /**
	 * 构造函数，初始化广告视图
	 * @param context 上下文
	 * @param adParam 广告参数
	 */
    public AdView(@NonNull Context context, NativeAdView adParam) {
        this(context, null, adParam);
    }

    /**
	 * 构造函数，初始化广告视图
	 * @param context 上下文
	 * @param attrs 属性集
	 * @param adParam 广告参数
	 */
    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdView adParam) {
        // A defStyleAttr of 0 means no default style is looked up in the theme.
        this(context, attrs, 0, adParam);
    }

    /**
	 * 构造函数，初始化广告视图
	 * @param context 上下文
	 * @param attrs 属性集
	 * @param defStyleAttr 默认样式属性
	 * @param adParam 广告参数
	 */
    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdView adParam) {
        super(context, attrs, defStyleAttr, adParam);

        // This check runs after BaseAdView has already stored adParam and adData, so OOo0o0o0 can
        // decide from them. ooO0o0o0 then receives a null container, so its implementation must
        // accept null here.
        if (OOo0o0o0()) {
            ooO0o0o0(null);
        }
    }

    public native int O0OO0o0(AdUnit adUnit);

    @Override
    public native void O0OOoo0(AdViewData data);

    public native String OO0o0O0();

    public native void OOo0O0o(TextView textView);

    @Override
    public native void Oooo0o0(AdContainer container, String event);

    public native void o0ooO0o(LinearLayout layout);

    public native ImageView oO0o0o0(Context context, Bitmap bitmap);

    public native void oOOOOo(String url, ImageCache.Listener listener);

    @Override
    public native void oo0OOOO(AdContainer container);

    @Override
    public native void ooO0o0o0(AdContainer container);
}
