/*
 * Image-style banner ad built on AdView. Static accessors take the view as an argument, which lets
 * code outside the class read adData and read or store adBitmap. Layout, click handling and image
 * binding are native.
 */
package app.ads.banner.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.media.ImageLoader;

import app.ads.banner.data.AdUnit;
import app.ad.nativead.NativeAdView;
import app.ads.banner.base.AdView;

/**
 * 图片广告视图类
 * 继承自AdView类，用于显示图片类型的广告
 */
public class ImageAdView extends AdView {

    private static final String TAG;

    private ImageView imageView;
    private View placeholder;
    private RelativeLayout container;
    private ImageLoader adSdkView;
    private ImageView closeView;
    private View.OnClickListener clickListener;
    private Bitmap adBitmap;

    static {
        vrvyLr.classes2Init0(4);
        // TAG is computed from the class's simple name once, at class initialization, and
        // getLogTag returns it.
        TAG = ImageAdView.class.getSimpleName();
    }

    /**
     * 构造函数，初始化图片广告视图
     * @param context 上下文
     * @param adParam 广告参数
     */
    public ImageAdView(@NonNull Context context, NativeAdView adParam) {
        super(context, adParam);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Stores the bitmap on the given view and returns that same bitmap, so a caller can assign and
     * use it in one expression; passing null clears the stored bitmap.
     */
    public static Bitmap setAdBitmap(ImageAdView adView, Bitmap adBitmap) {
        adView.adBitmap = adBitmap;
        return adBitmap;
    }

    /**
     * Returns the adData inherited from BaseAdView, which is null when the view was built without
     * ad data; readAdUnit returns the same field.
     */
    public static AdUnit getAdUnit(ImageAdView adView) {
        return adView.adData;
    }

    public static Bitmap getAdBitmap(ImageAdView adView) {
        return adView.adBitmap;
    }

    public static AdUnit readAdUnit(ImageAdView adView) {
        return adView.adData;
    }

    private native void o0oOoo(ImageLoader imageLoader, Bitmap bitmap);

    @Override
    public native void O0Ooooo(View view);

    @Override
    public native void O0oo0();

    @Override
    public native void O0oooO0();

    @Override
    public native boolean OOo0o0o0();

    @Override
    public native String OOooooo0();

    public native RelativeLayout o0OO0oo();

    @Override
    public native void oOoooo(Bitmap bitmap);
}
