/*
 * Tests TouchActionHandler, which takes a ContainerNode and a RendererListener, installs action
 * records by type, and turns touches, long presses and timers into listener calls. The listener
 * logs "handle:tag:state", "start:tag" and "end:tag", so each test asserts the exact order of
 * calls. The helpers build a node over a laid-out FrameLayout, obtain MotionEvents with no meta
 * state, and create records that set only type, tag and the visible flag. The tests cover click,
 * hold, drag and timer records, hit testing across overlapping children, and cancel versus a
 * completed swipe.
 */
package app.ui.touch.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import ad.template.engine.core.PlaybackTimer;
import node.ContainerNode;
import node.LeafView;
import sdk.ui.render.engine.view.AdRenderer;

@RunWith(RobolectricTestRunner.class)
public class TouchActionHandlerTest {
    final List<String> calls = new ArrayList<>();
    final AdRenderer.RendererListener listener = new AdRenderer.RendererListener() {
        @Override
        public boolean shouldHandle(AdRenderer renderer, ActionRecord action) {
            calls.add("handle:" + action.tag + ":" + action.getState());
            return true;
        }

        @Override
        public void onActionStart(AdRenderer renderer, ActionRecord action) {
            calls.add("start:" + action.tag);
        }

        @Override
        public void onActionEnd(AdRenderer renderer, ActionRecord action) {
            calls.add("end:" + action.tag);
        }
    };

    /**
     * The layout gives the view real bounds; hit testing and the drag's limits are both read from
     * them.
     */
    static ContainerNode<LeafView<FrameLayout>, FrameLayout> renderer(FrameLayout view, int left, int top, int right, int bottom) {
        ContainerNode<LeafView<FrameLayout>, FrameLayout> node = new ContainerNode<LeafView<FrameLayout>, FrameLayout>() {
        };
        node.setViewNode(new LeafView<>(view));
        view.layout(left, top, right, bottom);
        return node;
    }

    static MotionEvent event(long downTime, long time, int action, float x, float y) {
        return MotionEvent.obtain(downTime, time, action, x, y, 0);
    }

    static ActionRecord record(int type, String tag, boolean visible) {
        // In these tests the records built visible, drag and swipe, are the ones whose start and
        // end calls appear.
        return new ActionRecord(type, tag, null, null, null, null, null, visible, null, null);
    }

    @Test
    public void actionsOfEachTypeRunFromTouchesAndTimers() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout view = new FrameLayout(parent.getContext());
        parent.addView(view);
        parent.layout(0, 0, 1000, 1000);
        ContainerNode<LeafView<FrameLayout>, FrameLayout> node = renderer(view, 100, 100, 300, 300);
        // The hold, drag and timer records are reported with state 7 taken from this field.
        node.actionState = 7;
        // The 1000 ms PlaybackTimer is what later fires the type-5 record.
        node.config.playbackTimer = new PlaybackTimer(1000);
        ActionRecord drag = record(6, "drag", true);
        // A move from y 150 to y 0 asks for a −150 translation, but these bounds hold it at −50.
        drag.payload.put("bounds", new JSONArray(Arrays.asList(50, 650, 0, 650)));

        TouchActionHandler handler = new TouchActionHandler(node, listener);
        handler.setupActions(Arrays.asList(record(1, "click", false), record(3, "hold", false), drag,
                record(5, "timer", false), record(2, "unknown", false)));
        // Only two of the five records end up in actions; the type-2 record never reaches the
        // listener in this test.
        assertEquals(2, handler.actions.size());

        // A plain click goes through the view's click listener, stamped with the hit state.
        view.performClick();
        assertEquals("[handle:click:0]", calls.toString());

        // Holding still past the long-press timeout fires the long press.
        calls.clear();
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN returns false, so the gesture is not claimed yet.
        assertFalse(handler.onTouch(view, event(t, t, MotionEvent.ACTION_DOWN, 150, 150)));
        // 600 ms passes the long-press timeout, so the long press fires: the visible drag record
        // starts first, then the hold record is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("[start:drag, handle:hold:7]", calls.toString());

        // Moving drags the view, held inside its bounds, and claims the gesture.
        calls.clear();
        // The move returns true and claims the gesture; the translation it asked for is clamped to
        // −50.
        assertTrue(handler.onTouch(view, event(t, t + 700, MotionEvent.ACTION_MOVE, 150, 0)));
        assertEquals(-50f, view.getTranslationY(), 0f);
        // ACTION_UP handles the drag with state 7, ends it, and resets handler.state to 0.
        assertTrue(handler.onTouch(view, event(t, t + 800, MotionEvent.ACTION_UP, 150, 0)));
        assertEquals("[handle:drag:7, end:drag]", calls.toString());
        assertEquals(0, handler.state);

        // The timer of type 5 fires its record once its time has run.
        calls.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("[handle:timer:7]", calls.toString());
    }

    @Test
    public void hitTestPicksTheLastChildWithAnActionUnderThePoint() {
        FrameLayout rootView = new FrameLayout(RuntimeEnvironment.getApplication());
        ContainerNode<LeafView<FrameLayout>, FrameLayout> root = renderer(rootView, 0, 0, 400, 400);
        FrameLayout first = new FrameLayout(rootView.getContext());
        FrameLayout second = new FrameLayout(rootView.getContext());
        rootView.addView(first);
        rootView.addView(second);
        ContainerNode<LeafView<FrameLayout>, FrameLayout> a = renderer(first, 0, 0, 200, 200);
        ContainerNode<LeafView<FrameLayout>, FrameLayout> b = renderer(second, 100, 100, 300, 300);
        a.actionState = 1;
        root.children.add(a);
        root.children.add(b);
        TouchActionHandler handler = new TouchActionHandler(root, listener);

        // The later child b covers the point but has no action state, so a is hit.
        assertSame(a, handler.findTargetAt(root, new android.graphics.PointF(150, 150)));
        // Children are searched from last to first, so once b has a non-zero state it wins over a.
        b.actionState = 2;
        assertSame(b, handler.findTargetAt(root, new android.graphics.PointF(150, 150)));
        // Outside both children the container itself is hit, even with state 0.
        assertSame(root, handler.findTargetAt(root, new android.graphics.PointF(350, 50)));
    }

    @Test
    public void cancelEndsVisibleActionsWithoutFiringAndSwipesFireOnUp() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout view = new FrameLayout(parent.getContext());
        parent.addView(view);
        ContainerNode<LeafView<FrameLayout>, FrameLayout> node = renderer(view, 0, 0, 500, 500);
        node.config.mode = 2;
        TouchActionHandler handler = new TouchActionHandler(node, listener);
        handler.setupActions(Arrays.asList(record(4, "swipe", true), record(7, "fling", false)));

        long t = SystemClock.uptimeMillis();
        handler.onTouch(view, event(t, t, MotionEvent.ACTION_DOWN, 10, 10));
        // Cancel starts and ends the visible swipe but never calls shouldHandle.
        handler.onTouch(view, event(t, t + 50, MotionEvent.ACTION_CANCEL, 300, 10));
        assertEquals("[start:swipe, end:swipe]", calls.toString());

        // A fast long swipe fires both; the host-state swipe claims the gesture first.
        calls.clear();
        // A 290 px move in 50 ms. Only the swipe is handled, with state 0, and the up event
        // returns true.
        handler.onTouch(view, event(t, t + 100, MotionEvent.ACTION_DOWN, 10, 10));
        assertTrue(handler.onTouch(view, event(t + 100, t + 150, MotionEvent.ACTION_UP, 300, 10)));
        assertEquals("[start:swipe, handle:swipe:0, end:swipe]", calls.toString());
    }
}
