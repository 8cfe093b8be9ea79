/*
 * A LinearLayout base that is its own click listener and keeps the last lift's screen and view
 * coordinates in protected fields. Subclasses implement onClick and read those fields and the
 * listener set through setOnADWidgetClickListener.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;

/** A row of an ad's views that takes clicks; it keeps where it was last touched. */
public abstract class AdContainer extends LinearLayout implements View.OnClickListener {
    protected int rawTouchX;
    protected int rawTouchY;
    protected int touchX;
    protected int touchY;
    protected ADWidgetClickListener widgetClickListener;

    public AdContainer(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is stored, and before super.onTouchEvent, so the click it triggers reads
        // these values.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }
}
