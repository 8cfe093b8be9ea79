/*
 * A swipe action that fires on up only when the finger has covered the swipe distance fast enough.
 */
package app.ui.touch.action;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A swipe that ends faster than the minimum fling velocity, in pixels per second.
 */
public class FlingAction extends GestureAction
{
    public FlingAction(final ActionRecord record) {
        super(record, false, null);
    }

    @Override
    public Boolean onUp(final View view, final MotionEvent event, final PointF down, final PointF current) {
        if (!isSwipe(view, down, current)) {
            return null;
        }
        // The duration is clamped to at least 1 ms, so the velocity never divides by zero.
        final long millis = Math.max(1, event.getEventTime() - event.getDownTime());
        // Example: 300 px in 150 ms gives 300 * 1000 / 150 = 2000 px per second.
        final double velocity = Math.hypot(current.x - down.x, current.y - down.y) * 1000 / millis;
        // A fast swipe fires as a plain action (FALSE). A slow one returns null, like no swipe at
        // all.
        return velocity >= ViewConfiguration.get(view.getContext()).getScaledMinimumFlingVelocity() ? Boolean.FALSE : null;
    }
}
