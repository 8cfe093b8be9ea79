package com.vivo.mobilead.unified.base.view.adbanner;

import android.view.View;

// A view that slides away with an animation.
public class AnimHost {
    private final View targetView;

    public AnimHost(View targetView) {
        this.targetView = targetView;
    }

    public static View getTargetView(AnimHost host) {
        return host.targetView;
    }
}
