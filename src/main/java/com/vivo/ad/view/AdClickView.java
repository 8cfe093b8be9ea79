/*
 * A TextView base for an ad's tappable text. Each constructor makes the view its own click
 * listener, and onTouchEvent keeps the last lift's screen and view coordinates in protected
 * fields. Subclasses must supply onClick and read those fields and widgetClickListener there.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.ServiceLocator;

/** A button or area of an ad that takes clicks; it keeps where it was last touched. */
public abstract class AdClickView extends TextView implements View.OnClickListener {
    protected int rawTouchX;
    protected int rawTouchY;
    protected int touchX;
    protected int touchY;
    protected ADWidgetClickListener widgetClickListener;

    public AdClickView(Context context) {
        // A null AttributeSet and a zero default style give the same view as one built in code
        // without a layout.
        this(context, null, 0);
    }

    public AdClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /** Shows the ad's action text. */
    public void setText(AdModel adModel) {
        // This overloads TextView.setText and calls its CharSequence form with the string the
        // locator returns.
        setText(ServiceLocator.getActionText(getContext(), adModel));
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The lift is saved before super.onTouchEvent, so the click dispatched from it sees this
        // position; the casts drop fractional pixels.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }
}
