/*
 * ImageCache callback for an OnboardAdView. It carries the view, the ImageLoader and the target
 * ImageView set at construction, so the native callbacks know where a fetched image belongs.
 */
package app.ads.banner.impl;

import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.widget.ImageView;

import com.media.ImageLoader;

import app.image.cache.ImageCache;

/**
 * Onboard广告视图图片监听器
 * 用于处理Onboard广告视图中图片加载相关的事件
 */
public class OnboardAdViewImageListener implements ImageCache.Listener {

    /**
     * The three final fields tie the listener to one view, one loader and one image view for its
     * whole life.
     */
    public final OnboardAdView onboardAdView;
    public final ImageLoader imageLoader;
    public final ImageView imageView;

    static {
        vrvyLr.classes2Init0(182);
    }

    /**
     * 构造函数
     * @param onboardAdView OnboardAdView 实例
     * @param imageLoader 图片加载器
     * @param imageView 图片视图
     */
    public OnboardAdViewImageListener(OnboardAdView onboardAdView, ImageLoader imageLoader, ImageView imageView) {
        this.onboardAdView = onboardAdView;
        this.imageLoader = imageLoader;
        this.imageView = imageView;
    }

    @Override
    public native void O0oo0(String resourceId, String result);

    @Override
    public native void OOo0OOo(String resourceId, Bitmap bitmap);
}
