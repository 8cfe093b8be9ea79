/*
 * A final View.OnClickListener bound to one OnboardAdView at construction; its native, also final,
 * onClick handles each click with that view at hand.
 */
package app.ads.banner.impl;

import android.support.util.vrvyLr;
import android.view.View;

/**
 * Onboard广告视图点击监听器
 */
public final class OnboardClickHandler implements View.OnClickListener {

    public final OnboardAdView onboardView;

    static {
        vrvyLr.classes2Init0(418);
    }

    /**
     * 构造函数
     * @param onboardView OnboardAdView 实例
     */
    public OnboardClickHandler(OnboardAdView onboardView) {
        this.onboardView = onboardView;
    }

    /**
     * 当视图被点击时调用
     * @param view 被点击的视图
     */
    @Override
    public final native void onClick(View view);
}
