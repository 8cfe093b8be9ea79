/*
 * Adapts an OnboardAdView to View.OnClickListener. The view passed at construction is kept in a
 * final field, so the native onClick can act on it for each click it receives.
 */
package app.ads.banner.impl;

import android.support.util.vrvyLr;
import android.view.View;

/**
 * Onboard广告视图点击监听器
 * 用于处理Onboard广告视图中元素的点击事件
 */
public class OnboardAdViewClickListener implements View.OnClickListener {

    public final OnboardAdView onboardAdView;

    static {
        vrvyLr.classes2Init0(349);
    }

    /**
     * 构造函数
     * @param onboardAdView OnboardAdView 实例
     */
    public OnboardAdViewClickListener(OnboardAdView onboardAdView) {
        this.onboardAdView = onboardAdView;
    }

    /**
     * 当视图被点击时调用
     * @param view 被点击的视图
     */
    @Override
    public native void onClick(View view);
}
