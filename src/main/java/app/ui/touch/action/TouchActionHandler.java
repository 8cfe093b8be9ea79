/*
 * Connects a renderer's view to its configured actions. setupActions turns each ActionRecord into
 * a TouchAction, a plain click, or a started playback timer, then installs this object as the
 * view's touch listener and, for plain clicks, its click listener. onTouch feeds down, move, up
 * and cancel events to the actions in list order. Each returned Boolean goes through updateState,
 * which asks the wrapped listener via runClickAction whether to handle the record and then moves
 * the shared state field. State 3 stops later actions from being asked and makes onTouch claim the
 * event; up and cancel return it to 0.
 */
package app.ui.touch.action;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ad.bidding.util.AppLogger;
import ad.template.engine.core.PlaybackTimer;
import ad.bidding.util.MainThreadHandler;
import sdk.ui.render.engine.view.AdRenderer;
import node.ContainerNode;

public class TouchActionHandler implements View.OnTouchListener, View.OnClickListener, AdRenderer.RendererListener
{
    public final AdRenderer.RendererListener listener;
    public final AdRenderer renderer;
    /**
     * Record for a type 1 action that is not a gesture. It is run from onClick instead of through
     * the action lists.
     */
    public ActionRecord clickAction;
    public List<TouchAction> actions;
    /**
     * Raw screen coordinates of the latest down event. findTargetAt tests this point against
     * renderer bounds.
     */
    public PointF downPoint;
    /**
     * Copy taken with MotionEvent.obtain on each handled event. The copy stays readable when a
     * delayed MinDurationCheck runs after the framework's event has been reused.
     */
    public MotionEvent lastEvent;
    public View targetView;
    /**
     * Runnables posted by scheduleMinDurationChecks. The list is created on first use, and
     * cancelPendingChecks removes its entries from the handler.
     */
    public List<Runnable> pendingChecks;
    /**
     * Null when no action reports isMoveEnabled, which lets onTouch skip move dispatch with one
     * null test. delayedActions and actions follow the same pattern.
     */
    public List<TouchAction> moveActions;
    public List<TouchAction> delayedActions;
    public PointF currentPoint;
    /**
     * Set at the start of dispatchUp and cleared by resetOnEnd. dispatchCancel does nothing while
     * it is set.
     */
    public boolean consumed;
    /**
     * 0 is idle. 1 is a result that was null, or only one of handled and true. 2 is a false result
     * the listener declined, set only from idle. 3 is a true result the listener accepted, which
     * blocks further dispatch.
     */
    public int state;
    /**
     * Renderer under downPoint, found at most once per gesture by runClickAction. Each down clears
     * it.
     */
    public AdRenderer hitTarget;
    
    public TouchActionHandler(final AdRenderer renderer, final AdRenderer.RendererListener listener) {
        this.state = 0;
        this.renderer = renderer;
        this.listener = listener;
    }
    
    /**
     * Lets MinDurationCheck feed an onHold result into the same state update used for the other
     * events.
     */
    public static void applyResult(final TouchActionHandler touchActionHandler, final Boolean result, final TouchAction touchAction) {
        touchActionHandler.updateState(result, touchAction);
    }
    
    /**
     * On Android, ViewGroup passes this request on to its own ancestors, so scrolling containers
     * stop taking over the gesture.
     */
    public static void setParentIntercept(final View view, final boolean requestDisallowInterceptTouchEvent) {
        if (view == null) {
            return;
        }
        final ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(requestDisallowInterceptTouchEvent);
        }
    }
    
    public static PointF getDownPoint(final TouchActionHandler touchActionHandler) {
        return touchActionHandler.downPoint;
    }
    
    public static MotionEvent getLastEvent(final TouchActionHandler touchActionHandler) {
        return touchActionHandler.lastEvent;
    }
    
    public static View getTargetView(final TouchActionHandler touchActionHandler) {
        return touchActionHandler.targetView;
    }
    
    public static boolean isDragging(final TouchActionHandler touchActionHandler) {
        return touchActionHandler.isStateActive();
    }
    
    public static PointF getCurrentPoint(final TouchActionHandler touchActionHandler) {
        return touchActionHandler.currentPoint;
    }
    
    public final boolean isStateActive() {
        return this.state == 3;
    }
    
    @Override
    public boolean shouldHandle(final AdRenderer adRenderer, final ActionRecord actionRecord) {
        return this.listener.shouldHandle(adRenderer, actionRecord);
    }
    
    @Override
    public void onActionStart(final AdRenderer adRenderer, final ActionRecord actionRecord) {
        this.listener.onActionStart(adRenderer, actionRecord);
    }
    
    /**
     * Mode 2 of the renderer config. It is passed to GestureAction only for type 4 records.
     */
    public final boolean hasHostState() {
        return this.renderer.getConfig().getMode() == 2;
    }
    
    @Override
    public void onActionEnd(final AdRenderer adRenderer, final ActionRecord actionRecord) {
        this.listener.onActionEnd(adRenderer, actionRecord);
    }
    
    /**
     * Types 1, 3, 4, 6 and 7 become touch actions or a plain click. Types 5 and 8 bind and start a
     * timer at once when the config provides one. Any other type is skipped by continue before the
     * list step. The list must not be null.
     */
    public void setupActions(final List<ActionRecord> list) {
        final View view = this.renderer.getView();
        if (view == null) {
            return;
        }
        final int size = list.size();
        this.actions = new ArrayList<TouchAction>(size);
        this.moveActions = new ArrayList<TouchAction>(size);
        this.delayedActions = new ArrayList<TouchAction>(size);
        for (final ActionRecord clickAction : list) {
            TouchAction action = null;
            PlaybackTimer playbackTimer;
            switch (clickAction.type) {
                case 1: {
                    if (GestureAction.isGesture(clickAction.payload, this.renderer.getConfig().getClickConfig())) {
                        action = new GestureAction(clickAction, false, this.renderer.getConfig().getGestureConfig());
                        break;
                    }
                    // Plain click: handled through the view's click listener
                    this.clickAction = clickAction;
                    view.setOnClickListener((View.OnClickListener)this);
                    view.setFocusable(false);
                    break;
                }
                case 3: {
                    action = new LongPressAction(clickAction);
                    break;
                }
                case 4: {
                    action = new GestureAction(clickAction, this.hasHostState(), this.renderer.getConfig().getGestureConfig());
                    break;
                }
                case 5: {
                    playbackTimer = this.renderer.getConfig().getPlaybackTimer();
                    if (playbackTimer == null) {
                        break;
                    }
                    // The record gets the renderer's state before binding, so the timer's later
                    // listener calls see it.
                    clickAction.setState(this.renderer.getActionState());
                    playbackTimer.bind(this.renderer, clickAction, this);
                    playbackTimer.start();
                    break;
                }
                case 6: {
                    action = new DragAction(clickAction);
                    break;
                }
                case 7: {
                    action = new FlingAction(clickAction);
                    break;
                }
                case 8: {
                    playbackTimer = this.renderer.getConfig().getSecondaryTimer();
                    if (playbackTimer == null) {
                        break;
                    }
                    clickAction.setState(this.renderer.getActionState());
                    playbackTimer.bind(this.renderer, clickAction, this);
                    playbackTimer.start();
                    break;
                }
                default: {
                    continue;
                }
            }
            if (action != null) {
                this.actions.add(action);
                if (action.isMoveEnabled()) {
                    this.moveActions.add(action);
                }
                if (action.hasMinDuration()) {
                    this.delayedActions.add(action);
                }
                // Each created action's effect is registered with the renderer, whatever its type.
                this.renderer.addEffect(action.getEffect());
            }
        }
        if (this.moveActions.size() <= 0) {
            this.moveActions = null;
        }
        if (this.delayedActions.size() <= 0) {
            this.delayedActions = null;
        }
        if (this.actions.size() <= 0) {
            this.actions = null;
        }
        // A click-only view still gets the touch listener, so downs record the point and
        // parent-intercept. With actions null, onTouch returns false and the view's own click
        // handling runs.
        if (this.actions != null || this.clickAction != null) {
            view.setOnTouchListener((View.OnTouchListener)this);
        }
    }
    
    @Override
    public void onClick(final View view) {
        this.runClickAction(this.clickAction);
    }
    
    @Override
    public boolean onTouch(final View targetView, final MotionEvent motionEvent) {
        final int action;
        if ((action = motionEvent.getAction()) == MotionEvent.ACTION_DOWN) {
            // Ignore touches on views that are scaled down to nothing
            if (targetView != null && (targetView.getScaleX() == 0.0f || targetView.getScaleY() == 0.0f)) {
                return false;
            }
            this.currentPoint = this.downPoint = this.toRawPoint(motionEvent);
            this.hitTarget = null;
            // This runs before the actions null check, so it applies to click-only views too.
            if (this.renderer.getConfig().shouldDisallowParentIntercept()) {
                setParentIntercept(targetView, true);
            }
        }
        if (this.actions == null) {
            return false;
        }
        this.lastEvent = MotionEvent.obtain(motionEvent);
        this.targetView = targetView;
        boolean handled = false;
        switch (action) {
            // Other event kinds, such as extra pointers, return false without running resetOnEnd,
            // so state is kept.
            default: {
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                this.dispatchDown(targetView, motionEvent);
                this.scheduleMinDurationChecks();
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.cancelPendingChecks();
                this.dispatchUp(targetView, motionEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.moveActions != null) {
                    this.dispatchMove(targetView, motionEvent);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.cancelPendingChecks();
                this.dispatchCancel(targetView, motionEvent);
                break;
            }
        }
        // A clickable view in state 1 gets false, so the view's own click processing still runs.
        // Example: onDown returns true, the listener accepts, state becomes 3, later actions are
        // not asked, and every event until up returns true.
        if (this.isStateActive() || (this.state == 1 && !targetView.isClickable())) {
            handled = true;
        }
        // Runs after handled is computed, so an up or cancel still reports the state it reached.
        this.resetOnEnd(action);
        return handled;
    }
    
    /**
     * Called on up and cancel so that no hold check fires after the finger lifts.
     */
    public final void cancelPendingChecks() {
        if (this.pendingChecks != null && !this.pendingChecks.isEmpty()) {
            final Iterator<Runnable> iterator = this.pendingChecks.iterator();
            while (iterator.hasNext()) {
                MainThreadHandler.getHandler().removeCallbacks(iterator.next());
            }
        }
    }
    
    /**
     * Once an action moves state to 3, later actions are not asked. Every visible record still
     * gets onActionStart, and up and cancel end it.
     */
    public final void dispatchDown(final View view, final MotionEvent motionEvent) {
        for (final TouchAction touchAction : this.actions) {
            if (!this.isStateActive()) {
                this.updateState(touchAction.onDown(view, motionEvent, this.downPoint), touchAction);
            }
            final ActionRecord actionRecord = touchAction.getActionRecord();
            if (actionRecord == null || !actionRecord.visible) {
                continue;
            }
            // The wrapped listener is called directly for each visible record, even after another
            // action has reached state 3.
            this.listener.onActionStart(this.renderer, actionRecord);
        }
    }
    
    public final void dispatchMove(final View view, final MotionEvent motionEvent) {
        // currentPoint is updated before the actions run, so each one sees the same position.
        this.currentPoint = this.toRawPoint(motionEvent);
        for (final TouchAction touchAction : this.moveActions) {
            if (!this.isStateActive()) {
                this.updateState(touchAction.onMove(view, motionEvent, this.downPoint, this.currentPoint), touchAction);
            }
        }
    }
    
    public final void dispatchUp(final View view, final MotionEvent motionEvent) {
        this.consumed = true;
        this.currentPoint = this.toRawPoint(motionEvent);
        // Every action gets onUp skipped only after state 3, but each visible record still ends
        // and each action is reset for the next gesture.
        for (final TouchAction touchAction : this.actions) {
            if (!this.isStateActive()) {
                this.updateState(touchAction.onUp(view, motionEvent, this.downPoint, this.currentPoint), touchAction);
            }
            final ActionRecord actionRecord = touchAction.getActionRecord();
            if (actionRecord != null && actionRecord.visible) {
                this.listener.onActionEnd(this.renderer, actionRecord);
            }
            touchAction.reset();
        }
    }
    
    public final void dispatchCancel(final View view, final MotionEvent motionEvent) {
        if (this.consumed) {
            return;
        }
        this.currentPoint = this.toRawPoint(motionEvent);
        for (final TouchAction touchAction : this.actions) {
            // Results are ignored here, so a cancel never changes state or asks the listener
            // through runClickAction.
            touchAction.onUp(view, motionEvent, this.downPoint, this.currentPoint);
            final ActionRecord actionRecord = touchAction.getActionRecord();
            if (actionRecord != null && actionRecord.visible) {
                this.listener.onActionEnd(this.renderer, touchAction.getActionRecord());
            }
            touchAction.reset();
        }
    }
    
    /**
     * Raw coordinates are relative to the screen rather than the view, so points stay comparable
     * when the view moves during a drag.
     */
    public final PointF toRawPoint(final MotionEvent motionEvent) {
        return new PointF(motionEvent.getRawX(), motionEvent.getRawY());
    }
    
    // Maps an action result to the touch state (1, 2 or 3)
    public final void updateState(final Boolean result, final TouchAction touchAction) {
        final int state;
        if (result != null) {
            int state2;
            if (this.runClickAction(touchAction.getActionRecord())) {
                if (result) {
                    state2 = 3;
                }
                else {
                    state2 = 1;
                }
            }
            else {
                if (!result) {
                    if (this.state != 0) {
                        return;
                    }
                    state = 2;
                    this.state = state;
                    return;
                }
                state2 = 1;
            }
            state = state2;
        }
        else {
            state = 1;
        }
        this.state = state;
    }
    
    public final void resetOnEnd(final int action) {
        // Only up and cancel end a gesture. Down and move keep the state.
        if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_CANCEL) {
                return;
            }
        }
        this.state = 0;
        this.consumed = false;
    }
    
    /**
     * One check is posted per delayed action, using its own minimum duration as the delay in
     * milliseconds.
     */
    public final void scheduleMinDurationChecks() {
        if (this.delayedActions == null || this.delayedActions.isEmpty()) {
            return;
        }
        for (final TouchAction touchAction : this.delayedActions) {
            if (this.pendingChecks == null) {
                this.pendingChecks = new ArrayList<Runnable>(this.delayedActions.size());
            }
            final MinDurationCheck minDurationCheck = this.new MinDurationCheck(touchAction);
            this.pendingChecks.add(minDurationCheck);
            AppLogger.logVerbose("postDelayed MinDurationCheck, getMinDuration = %d", touchAction.getMinDuration());
            MainThreadHandler.getHandler().postDelayed(minDurationCheck, touchAction.getMinDuration());
        }
    }
    
    /**
     * The record's state comes from the renderer under the down point, or is 0 if none is found.
     * The return value is the listener's shouldHandle answer for this handler's renderer.
     */
    public final boolean runClickAction(final ActionRecord actionRecord) {
        int state;
        if (this.hitTarget == null) {
            this.hitTarget = this.findTargetAt(this.renderer, this.downPoint);
        }
        final AdRenderer hitTarget = this.hitTarget;
        if (hitTarget != null) {
            state = hitTarget.getActionState();
        }
        else {
            state = 0;
        }
        actionRecord.setState(state);
        return this.listener.shouldHandle(this.renderer, actionRecord);
    }
    
    // Finds the topmost renderer with an action state under the given point
    public final AdRenderer findTargetAt(final AdRenderer adRenderer, final PointF pointF) {
        if (pointF == null) {
            return null;
        }
        // A leaf renderer is always its own answer, whatever its state.
        if (!(adRenderer instanceof ContainerNode)) {
            return adRenderer;
        }
        final ContainerNode containerNode = (ContainerNode)adRenderer;
        // Children are scanned from last to first, so later children win where they overlap.
        for (int i = containerNode.getChildCount() - 1; i >= 0; --i) {
            final AdRenderer child = containerNode.getChild(i);
            // The search descends only into containers, or into children with a non-zero state,
            // that hold the point. Example: over a plain child and a state 2 child, it returns the
            // state 2 child.
            if ((child instanceof ContainerNode || child.getActionState() != 0) && this.isPointInside(child, pointF)) {
                final AdRenderer at = this.findTargetAt(child, pointF);
                if (at.getActionState() != 0) {
                    return at;
                }
            }
        }
        // If no child yields a non-zero state, the container itself is returned even if its own
        // state is 0.
        return adRenderer;
    }
    
    public final boolean isPointInside(final AdRenderer adRenderer, final PointF pointF) {
        if (adRenderer == null) {
            return false;
        }
        final Rect bounds = adRenderer.getBounds();
        // Coordinates are cut to int. Rect.contains counts the left and top edges as inside and
        // the right and bottom edges as outside.
        return bounds != null && bounds.contains((int)pointF.x, (int)pointF.y);
    }
    
    /**
     * Posted on the main-thread handler after an action's minimum duration. If a drag already
     * holds state 3, it does nothing.
     */
    public final class MinDurationCheck implements Runnable
    {
        public TouchAction action;
        
        public MinDurationCheck(final TouchAction action) {
            super();
            this.action = action;
        }
        
        @Override
        public void run() {
            if (TouchActionHandler.isDragging(TouchActionHandler.this)) {
                return;
            }
            // onHold receives the copied last event and the latest current point, and its result
            // moves state the same way other events do.
            applyResult(TouchActionHandler.this, this.action.onHold(TouchActionHandler.getTargetView(TouchActionHandler.this), TouchActionHandler.getLastEvent(TouchActionHandler.this), TouchActionHandler.getDownPoint(TouchActionHandler.this), TouchActionHandler.getCurrentPoint(TouchActionHandler.this)), this.action);
        }
    }
}
