/*
 * Turns a shake into a click using what it was given at construction. onShake first stops the
 * sensor and the float-layer animation, so no further shake arrives and the animation stops. It
 * then passes the view, the click info and the auto-download flag to onSensorClick.
 */
package com.vivo.ad.view;

import android.content.Context;

import com.vivo.ad.model.ClickInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.template.ClickListener;

/** Answers a shake of an interactive view: the shake ends, and the view's click listener is told. */
public class AnimationListener {
    private final ShakeManager shakeManager;
    private final FloatLayerContentView animationView;
    private final ClickInfo clickInfo;
    private final ViewBase base;
    private final ClickListener clickListener;
    private final boolean autoDownload;

    public AnimationListener(Context context, ShakeManager shakeManager, FloatLayerContentView animationView,
                             ClickInfo clickInfo, ViewBase base, ClickListener clickListener, boolean autoDownload) {
        this.shakeManager = shakeManager;
        this.animationView = animationView;
        this.clickInfo = clickInfo;
        this.base = base;
        this.clickListener = clickListener;
        this.autoDownload = autoDownload;
    }

    public void onShake() {
        shakeManager.stop();
        animationView.stopAnimation();
        // A null listener is allowed; the shake and the animation are still stopped.
        if (clickListener != null) {
            clickListener.onSensorClick(base, clickInfo, autoDownload);
        }
    }
}
