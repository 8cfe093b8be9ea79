package com.vivo.mobilead.model;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.advv.vaf.framework.VafContext;

// A template built for an ad: the engine context that built it and the container view that shows it.
public class AdViewProvider {
    private final VafContext vafContext;
    private View containerView;

    public AdViewProvider(VafContext vafContext, View containerView) {
        this.vafContext = vafContext;
        this.containerView = containerView;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public View getContainerView() {
        return containerView;
    }

    // Takes the container off the screen; the template is not shown again.
    public void destroy() {
        if (containerView != null && containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        containerView = null;
    }
}
