package app.ui.touch.action;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

import app.sdk.core.render.view.effect.ViewEffect;

/**
 * A swipe: it fires on up once the finger has moved at least the configured "distance" (in
 * pixels; the touch slop without one). With the host-state flag it fires as a claiming action
 * (TRUE), otherwise as a plain one (FALSE). Other results are null, which only marks the press.
 */
public class GestureAction implements TouchAction
{
    public final ActionRecord record;
    public final boolean hostState;
    public final float distance;

    public GestureAction(final ActionRecord record, final boolean hostState, final JSONObject gestureConfig) {
        this.record = record;
        this.hostState = hostState;
        this.distance = gestureConfig == null ? 0f : (float) gestureConfig.optDouble("distance", 0);
    }

    /**
     * A click is done by swiping when its record's payload says so through "gesture", or, without
     * that key, when the renderer's click config does.
     */
    public static boolean isGesture(final JSONObject payload, final JSONObject clickConfig) {
        return payload.optBoolean("gesture", clickConfig != null && clickConfig.optBoolean("gesture"));
    }

    public final boolean isSwipe(final View view, final PointF down, final PointF current) {
        final float threshold = distance > 0 ? distance : ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        return down != null && current != null && Math.hypot(current.x - down.x, current.y - down.y) >= threshold;
    }

    @Override
    public Boolean onDown(final View view, final MotionEvent event, final PointF down) {
        return null;
    }

    @Override
    public Boolean onHold(final View view, final MotionEvent event, final PointF down, final PointF current) {
        return null;
    }

    @Override
    public Boolean onMove(final View view, final MotionEvent event, final PointF down, final PointF current) {
        return null;
    }

    @Override
    public Boolean onUp(final View view, final MotionEvent event, final PointF down, final PointF current) {
        return isSwipe(view, down, current) ? Boolean.valueOf(hostState) : null;
    }

    @Override
    public boolean isMoveEnabled() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public ViewEffect getEffect() {
        return null;
    }

    @Override
    public boolean hasMinDuration() {
        return false;
    }

    @Override
    public ActionRecord getActionRecord() {
        return record;
    }

    @Override
    public int getMinDuration() {
        return 0;
    }
}
