/*
 * createLayout must run first: it builds the layout, hooks the touch handler and starts the
 * fade-in that setPaused and destroy later act on. From a press to its release the handler keeps
 * the press point and time in fields. At release it stores the gesture's distance, angle and speed
 * for the getters, then picks the outcome by mode and distance. Outcomes go out only through the
 * speed-up listener and the click listener, and each is skipped when unset.
 */
package com.vivo.mobilead.unified.base.view.floatlayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.FloatLayerAd;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.adapter.FloatLayerAdapter;
import com.vivo.mobilead.util.DensityUtils;

// Builds one float layer (at the bottom, or at the right side in landscape) and follows the user's gesture on it: a tap is a click on the ad, a swipe
// dismisses the layer, and in speed-up mode (0) holding the layer speeds up what lies under it.
public class FloatLayerAnimator {
    /**
     * Only this value turns on hold-to-speed-up; the starting mode of 1, or any other value, uses
     * tap and swipe instead.
     */
    private static final int MODE_SPEEDUP = 0;
    /**
     * Swipe threshold in dp, turned into pixels at each release.
     */
    private static final int SWIPE_DP = 20;

    private final Context context;
    private final int orientation;
    private final ADWidgetClickListener clickListener;
    private final FloatLayerAd layerAd;
    private final FloatLayerAdapter adapter;
    private FloatLayerSpeedupListener speedupListener;
    private int mode = 1;
    private RelativeLayout layout;
    private ValueAnimator enterAnimator;
    private float downX;
    private float downY;
    private long downTime;
    /**
     * Set at each release and 0 before the first: angle in degrees, distance in pixels, speed in
     * pixels per millisecond.
     */
    private double angle;
    private double distance;
    private double speed;

    public FloatLayerAnimator(Context context, AdModel adModel, int orientation, ADWidgetClickListener clickListener,
                              FloatLayerAd layerAd, FloatLayerAdapter adapter) {
        this.context = context;
        this.orientation = orientation;
        this.clickListener = clickListener;
        this.layerAd = layerAd;
        this.adapter = adapter;
    }

    public void setSpeedupListener(FloatLayerSpeedupListener speedupListener) {
        this.speedupListener = speedupListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // The layer's content comes from the adapter; without content there is no layer.
    public RelativeLayout createLayout() {
        View content = adapter == null ? null : adapter.createLayerView(context, layerAd);
        if (content == null) {
            return null;
        }
        layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        layout.addView(content, params);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onLayerTouch(view, event);
            }
        });
        // Fades the layer from transparent to opaque over 300 ms, starting as soon as the layout
        // is made.
        enterAnimator = ValueAnimator.ofFloat(0f, 1f);
        enterAnimator.setDuration(300L);
        enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layout.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        enterAnimator.start();
        return layout;
    }

    /**
     * Returns true for every event, so the layout keeps getting the gesture up to its release or
     * cancel.
     */
    private boolean onLayerTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downTime = event.getEventTime();
            if (mode == MODE_SPEEDUP && speedupListener != null) {
                speedupListener.onSpeedupStart(view);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            distance = Math.hypot(dx, dy);
            // dy is negated because screen y grows downward, so a swipe straight up gives 90
            // degrees, one to the right gives 0 and one to the left 180.
            angle = Math.toDegrees(Math.atan2(-dy, dx));
            // The time is floored at 1 ms so an instant release cannot divide by zero; 60 px over
            // 120 ms gives a speed of 0.5.
            speed = distance / Math.max(1L, event.getEventTime() - downTime);
            // In speed-up mode a release only ends the speed-up, however far the finger went; it
            // never clicks or dismisses.
            if (mode == MODE_SPEEDUP) {
                if (speedupListener != null) {
                    speedupListener.onSpeedupEnd(view);
                }
            } else if (distance > DensityUtils.dip2px(context, SWIPE_DP)) {
                if (speedupListener != null) {
                    speedupListener.onDismiss();
                }
            } else if (clickListener != null) {
                clickListener.onClick(view, AdConfig.create((int) event.getRawX(), (int) event.getRawY(),
                        (int) event.getX(), (int) event.getY(), false, ClickSource.CLICK));
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture ends the speed-up too, since no release will follow.
            if (mode == MODE_SPEEDUP && speedupListener != null) {
                speedupListener.onSpeedupEnd(view);
            }
        }
        return true;
    }

    public void setPaused(boolean paused) {
        if (enterAnimator == null) {
            return;
        }
        if (paused) {
            enterAnimator.pause();
        } else {
            enterAnimator.resume();
        }
    }

    public void destroy() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        // Removing only when the parent is a ViewGroup lets a second destroy, or one on a layout
        // never added, pass without effect.
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    public double getAngle() {
        return angle;
    }

    public double getDistance() {
        return distance;
    }

    public double getSpeed() {
        return speed;
    }
}
