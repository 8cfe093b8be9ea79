package com.vivo.mobilead.unified.base.view.floatlayer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.appcard.FloatLayerController;
import com.vivo.mobilead.util.thread.SafeRunnable;

// Runs once a second: counts the seconds since the countdown started and lets the float layer
// view show, expire or skip its layers for that time, adding a new layer on the main thread.
public class CountdownTask extends SafeRunnable {
    private final FloatLayerView floatLayerView;
    private final View contentView;
    private final boolean keepContentVisible;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int seconds;

    public CountdownTask(FloatLayerView floatLayerView, View contentView, boolean keepContentVisible, FloatLayerController controller) {
        this.floatLayerView = floatLayerView;
        this.contentView = contentView;
        this.keepContentVisible = keepContentVisible;
    }

    @Override
    public void safelyRun() {
        final long time = seconds++;
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                View layer = floatLayerView.showFloatLayer(time, floatLayerView.getLayerMode(), contentView, keepContentVisible);
                if (layer != null) {
                    floatLayerView.addView(layer);
                }
            }
        });
    }
}
