package com.vivo.mobilead.unified.base.view.adbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Takes the slid view off the screen once its slide has ended.
public class AnimListener extends AnimatorListenerAdapter {
    private final SlideInAnimRunnable runnable;

    public AnimListener(SlideInAnimRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimHost.getTargetView(runnable.hostPart.host).setVisibility(View.GONE);
    }
}
