package app.ui.touch.action;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.sdk.core.render.view.effect.ViewEffect;

/**
 * Callbacks return a tri-state Boolean read by updateState. null sets state 1 without a click
 * check; TRUE or FALSE first run the record through the listener.
 */
public interface TouchAction
{
    Boolean onDown(final View p0, final MotionEvent p1, final PointF p2);
    
    Boolean onHold(final View p0, final MotionEvent p1, final PointF p2, final PointF p3);
    
    Boolean onMove(final View p0, final MotionEvent p1, final PointF p2, final PointF p3);
    
    boolean isMoveEnabled();
    
    void reset();
    
    ViewEffect getEffect();
    
    boolean hasMinDuration();
    
    ActionRecord getActionRecord();
    
    int getMinDuration();
    
    Boolean onUp(final View p0, final MotionEvent p1, final PointF p2, final PointF p3);
}
