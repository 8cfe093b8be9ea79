package com.vivo.mobilead.unified.base.view.card;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame that opens a popup card with an animation: it starts when the frame is shown, if the
 * animation is on, and stops when the frame leaves the window; the listener hears its end.
 */
public abstract class AnimatedBaseView extends FrameLayout {
    protected Animator.AnimatorListener animatorListener;
    protected boolean animationEnable = true;

    public AnimatedBaseView(Context context) {
        this(context, null);
    }

    public AnimatedBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationEnable(boolean enable) {
        this.animationEnable = enable;
    }

    public abstract void setAnimatorListener(Animator.AnimatorListener listener);

    public abstract void startAnimation();

    public abstract void cancelAnimation();

    public void addContent(View view) {
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEnable) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
