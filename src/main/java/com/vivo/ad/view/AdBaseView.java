/*
 * A RelativeLayout that is its own click listener. onTouchEvent saves where the finger last
 * lifted, and onClick passes those saved values, the view and the listener from
 * setOnADWidgetClickListener to ClickReporter.click.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.Connector;
import com.vivo.mobilead.util.ClickReporter;

/**
 * The frame that an ad's own views are laid out in; a click on it is handed on, as a reported
 * AdConfig, to its listener.
 */
public class AdBaseView extends RelativeLayout implements View.OnClickListener, Connector {
    protected int rawTouchX;
    protected int rawTouchY;
    protected int touchX;
    protected int touchY;
    protected ADWidgetClickListener widgetClickListener;

    public AdBaseView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is recorded, because a click fires on it. The fields are set before
        // super.onTouchEvent, where the click is dispatched, so onClick reads this touch and not
        // the one before. Raw values are screen coordinates; the others are relative to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        // A click with no touch before it, such as one from performClick, passes zeros or the
        // position of an earlier lift.
        ClickReporter.click(view, rawTouchX, rawTouchY, touchX, touchY, widgetClickListener);
    }
}
