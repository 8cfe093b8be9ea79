/*
 * onTouch clears the points at each press and records every event's raw screen point. At release
 * it turns the straight distance from the first point to the last into a ratio of the threshold. A
 * ratio of 1 or more goes to the click listener's gesture callback with the stored auto-download
 * flag, action parameters, interaction type and the release coordinates, so set these before the
 * gesture.
 */
package com.vivo.mobilead.unified.base.virtualview;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.template.ClickListener;

/**
 * Follows a finger across a template view's area and tells its listener of a slide once the
 * finger has gone as far as the threshold, measured from where it came down.
 */
public class TouchTracker implements View.OnTouchListener {
    private final ViewBase base;
    /**
     * Both null after reset; the first point of a gesture is kept as both until another arrives.
     */
    private Pair<Float, Float> first;
    private Pair<Float, Float> last;
    private boolean autoDownload;
    private String actionParams;
    private int interactType;
    private float slideThreshold;
    private ClickListener clickListener;

    public TouchTracker(ViewBase base, View motionView, AdModel adModel) {
        this.base = base;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public void setSlideThreshold(float slideThreshold) {
        this.slideThreshold = slideThreshold;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void reset() {
        first = null;
        last = null;
    }

    public void addPoint(Pair<Float, Float> point) {
        if (first == null) {
            first = point;
        }
        last = point;
    }

    /** How far the finger went from where it came down, as a share of the threshold. */
    public double getProgress() {
        // With no point yet, or a threshold of 0 or less, the progress is 0 and no slide is
        // reported.
        if (first == null || slideThreshold <= 0) {
            return 0;
        }
        // Only the two ends count, not the path: 30 px across and 40 px down is 50 px, which
        // against a threshold of 100 is 0.5.
        return Math.hypot(last.first - first.first, last.second - first.second) / slideThreshold;
    }

    public boolean isSlideValid(double progress) {
        return progress >= 1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Pair<Float, Float> point = new Pair<>(event.getRawX(), event.getRawY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            reset();
        }
        // The release point is added before measuring, so it is the end of the distance.
        addPoint(point);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double progress = getProgress();
            if (isSlideValid(progress) && clickListener != null) {
                clickListener.onGestureClick(base, autoDownload, actionParams, interactType, progress,
                        (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
            }
        }
        return true;
    }
}
