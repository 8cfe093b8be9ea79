/*
 * Contract for one touch behaviour driven by TouchActionHandler. Event callbacks return null, true
 * or false, and the handler feeds the result into its touch state. onMove reaches only actions
 * with isMoveEnabled, and onHold only those with hasMinDuration.
 */
package app.ui.touch.action;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.sdk.core.render.view.effect.ViewEffect;

public interface TouchAction
{
    Boolean onDown(final View view, final MotionEvent event, final PointF down);
    
    Boolean onHold(final View view, final MotionEvent event, final PointF down, final PointF current);
    
    Boolean onMove(final View view, final MotionEvent event, final PointF down, final PointF current);
    
    boolean isMoveEnabled();
    
    void reset();
    
    ViewEffect getEffect();
    
    boolean hasMinDuration();
    
    ActionRecord getActionRecord();
    
    int getMinDuration();
    
    Boolean onUp(final View view, final MotionEvent event, final PointF down, final PointF current);
}
