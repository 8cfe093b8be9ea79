package app.ui.touch.action;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view with the finger inside the limits of the payload's "bounds" (top, bottom, left,
 * right, see ClampBounds). Once the move passes the touch slop it fires as a claiming action, so
 * the gesture becomes a drag.
 */
public class DragAction extends GestureAction
{
    public ClampBounds bounds;
    public float startX;
    public float startY;

    public DragAction(final ActionRecord record) {
        super(record, false, null);
    }

    @Override
    public Boolean onDown(final View view, final MotionEvent event, final PointF down) {
        startX = view.getTranslationX();
        startY = view.getTranslationY();
        bounds = new ClampBounds(record.payload.optJSONArray("bounds"), false);
        bounds.updateBounds(view);
        return null;
    }

    @Override
    public Boolean onMove(final View view, final MotionEvent event, final PointF down, final PointF current) {
        view.setTranslationX(Math.max(bounds.getLeftBound(), Math.min(bounds.getRightBound(), startX + current.x - down.x)));
        view.setTranslationY(Math.max(bounds.getTopBound(), Math.min(bounds.getBottomBound(), startY + current.y - down.y)));
        return isSwipe(view, down, current) ? Boolean.TRUE : null;
    }

    @Override
    public Boolean onUp(final View view, final MotionEvent event, final PointF down, final PointF current) {
        return null;
    }

    @Override
    public boolean isMoveEnabled() {
        return true;
    }
}
