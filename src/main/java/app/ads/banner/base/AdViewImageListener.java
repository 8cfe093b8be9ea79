/*
 * Carries an AdView and its AdContainer into an ImageCache callback, so the native callbacks reach
 * both when a request finishes.
 */
package app.ads.banner.base;

import android.graphics.Bitmap;
import android.support.util.vrvyLr;

import ad.core.AdContainer;
import app.image.cache.ImageCache;

/**
 * 广告视图图片监听器类
 * 用于处理广告视图中图片加载相关的事件回调
 */
public class AdViewImageListener implements ImageCache.Listener {

    /**
     * Both fields are final and set once, so each listener stays tied to one view and container.
     */
    public final AdView adView;
    public final AdContainer container;

    static {
        vrvyLr.classes2Init0(68);
    }

    /**
     * 构造函数
     * @param adView AdView 实例
     * @param container 广告容器
     */
    public AdViewImageListener(AdView adView, AdContainer container) {
        this.adView = adView;
        this.container = container;
    }

    @Override
    public native void O0oo0(String resourceId, String result);

    @Override
    public native void OOo0OOo(String resourceId, Bitmap bitmap);
}
