package app.ads.banner.impl;

import android.support.util.vrvyLr;
import android.view.View;

/**
 * OnboardView 点击监听器
 */
public final class TextClickHandler implements View.OnClickListener {

    public final OnboardView target;

    static {
        vrvyLr.classes2Init0(356);
    }

    /**
     * 构造函数
     * @param target OnboardView 实例
     */
    public TextClickHandler(OnboardView target) {
        this.target = target;
    }

    /**
     * 当视图被点击时调用
     * @param view 被点击的视图
     */
    @Override
    public final native void onClick(View view);
}
