/*
 * Adapts a ButtonAdView to View.OnClickListener. It keeps the view given at construction in a
 * final field, so the native onClick can reach it for each click.
 */
package app.ads.banner.impl;

import android.support.util.vrvyLr;
import android.view.View;

/**
 * 按钮广告视图点击监听器
 * 用于处理广告视图中按钮的点击事件
 */
public class ButtonAdViewClickListener implements View.OnClickListener {

    public final ButtonAdView buttonAdView;

    static {
        vrvyLr.classes2Init0(136);
    }

    /**
     * 构造函数
     * @param buttonAdView ButtonAdView 实例
     */
    public ButtonAdViewClickListener(ButtonAdView buttonAdView) {
        this.buttonAdView = buttonAdView;
    }

    /**
     * 当视图被点击时调用
     * @param view 被点击的视图
     */
    @Override
    public native void onClick(View view);
}
