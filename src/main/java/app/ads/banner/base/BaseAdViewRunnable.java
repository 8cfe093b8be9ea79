/*
 * Binds one BaseAdView, fixed at construction, to a Runnable whose native run acts on that view
 * when it is invoked.
 */
package app.ads.banner.base;

import android.support.util.vrvyLr;

/**
 * BaseAdView 的 Runnable 类
 */
public class BaseAdViewRunnable implements Runnable {

    public final BaseAdView baseAdView;

    static {
        vrvyLr.classes2Init0(405);
    }

    /**
     * 构造函数
     * @param baseAdView BaseAdView实例
     */
    public BaseAdViewRunnable(BaseAdView baseAdView) {
        this.baseAdView = baseAdView;
    }

    @Override
    public native void run();
}
