/*
 * Onboard-style banner ad built on AdView, with title, image, text, privacy, permission and button
 * views. Clicks on the privacy, permission and introduction items go through public handle methods
 * to private ones, which report them to adParam with the matching AdClick target. Static accessors
 * let outside code read adData and read or store adBitmap. Layout, image binding and the remaining
 * hooks are native.
 */
package app.ads.banner.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.media.ImageLoader;

import ad.core.AdContainer;
import app.ads.banner.data.AdUnit;
import app.ad.nativead.NativeAdView;
import app.ads.banner.base.AdView;
import app.ads.banner.view.callback.AdClick;
import app.crypto.strings.StringDecryptor;

/**
 * Onboard广告视图类
 * 继承自AdView类，用于显示onboard类型的广告
 */
public class OnboardAdView extends AdView {

    private ViewGroup root;
    private TextView titleView;
    private ImageView imageView;
    private TextView subtitleView;
    private TextView descView;
    private TextView privacyView;
    private TextView permissionView;
    /**
     * Public, like widthPx, so code outside the class can read and set the pixel size; it holds 0
     * until assigned.
     */
    public int heightPx;
    private Bitmap adBitmap;
    private TextView installView;
    private TextView ctaView;
    private ImageLoader adSdkView;
    private LinearLayout bottomBar;
    private TextView buttonView;
    private TextView introView;
    public int widthPx;

    /**
     * This initializer runs after the superclass constructors, so lookupKey is still null during
     * the O0oooO0 call made from BaseAdView's constructor.
     */
    private final String lookupKey = StringDecryptor.decrypt(new byte[] {}, 127);

    static {
        vrvyLr.classes2Init0(283);
    }

    /**
     * 构造函数，初始化Onboard广告视图
     * @param context 上下文
     * @param adParam 广告参数
     */
    public OnboardAdView(Context context, NativeAdView adParam) {
        super(context, adParam);
    }

    private void onIntroClick(View view) {
        // Relies on adParam, which BaseAdView stores even when it is null. A view built with a
        // null parameter therefore throws NullPointerException here, and the same holds for the
        // privacy and permission handlers.
        this.adParam.onViewClick(AdClick.Target.INTRODUCE, view);
    }

    public static Bitmap getAdBitmap(OnboardAdView adView) {
        return adView.adBitmap;
    }

    /**
     * Returns null when the parameter had no ad data; readAdUnit returns the same field.
     */
    public static AdUnit getAdUnit(OnboardAdView adView) {
        return adView.adData;
    }

    private void onPrivacyClick(View view) {
        this.adParam.onViewClick(AdClick.Target.PRIVACY, view);
    }

    public static AdUnit readAdUnit(OnboardAdView adView) {
        return adView.adData;
    }

    /**
     * Stores the bitmap on the given view and returns it unchanged, so a caller can assign and use
     * it in one expression.
     */
    public static Bitmap setAdBitmap(OnboardAdView adView, Bitmap adBitmap) {
        adView.adBitmap = adBitmap;
        return adBitmap;
    }

    private void onPermissionClick(View view) {
        this.adParam.onViewClick(AdClick.Target.PERMISSION, view);
    }

    private native void OOo0oo0();

    private native void Oo0OO();

    private native void ooo0O0oo(ImageLoader imageLoader, Bitmap bitmap);

    private native void ooo0OOo();

    private native void ooooOOoo();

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

    public void handlePermissionClick(View view) {
        this.onPermissionClick(view);
    }

    public void handleIntroClick(View view) {
        this.onIntroClick(view);
    }

    @Override
    public native void Oooo0o0(AdContainer container, String event);

    @Override
    public native void o0oO0o(AdContainer container);

    public void handlePrivacyClick(View view) {
        this.onPrivacyClick(view);
    }

    public native void o0ooo0o(LinearLayout layout);

    @Override
    public native void oOoooo(Bitmap bitmap);
}
