/*
 * A hold action: it fires from onHold while the finger stays within the swipe threshold, and
 * lifting the finger never fires it.
 */
package app.ui.touch.action;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Fires when the finger is still held near its down point after the long-press timeout.
 */
public class LongPressAction extends GestureAction
{
    public LongPressAction(final ActionRecord record) {
        super(record, false, null);
    }

    @Override
    public Boolean onHold(final View view, final MotionEvent event, final PointF down, final PointF current) {
        // With no gesture config the threshold is the touch slop. Moving past it returns null,
        // which does not fire; staying near fires as a plain action.
        return isSwipe(view, down, current) ? null : Boolean.FALSE;
    }

    @Override
    public Boolean onUp(final View view, final MotionEvent event, final PointF down, final PointF current) {
        return null;
    }

    @Override
    public boolean hasMinDuration() {
        // Needs a minimum duration, so the hold check only matters after the timeout below.
        return true;
    }

    @Override
    public int getMinDuration() {
        // The platform's long-press timeout is how long the finger must be held.
        return ViewConfiguration.getLongPressTimeout();
    }
}
