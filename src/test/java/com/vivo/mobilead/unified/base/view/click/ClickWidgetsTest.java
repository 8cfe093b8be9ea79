/*
 * Robolectric tests that drive click widgets through real touch events and check the AdConfig each
 * one hands to its widget-click listener. Each test builds a widget and registers a listener that
 * stores the config in the one-slot array received. It then calls tap, which attaches the view to
 * a fresh activity if it has no parent, dispatches a down and an up event, and idles the main
 * looper. JUnit makes a new instance for each test method, so received starts empty every time,
 * and in the layout test it staying null shows that no listener was involved.
 */
package com.vivo.mobilead.unified.base.view.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One-slot holder the listener lambdas write into, because a lambda can only capture an
     * effectively final reference; it stays null until a listener fires.
     */
    private final AdConfig[] received = new AdConfig[1];

    /** Touches the view, shown in an activity, from one point to another. */
    private void tap(View view, float fromX, float fromY, float toX, float toY) {
        // Only a view without a parent is placed in a newly set-up activity, so a second tap on
        // the same view reuses that activity; calling setContentView with a view that already has
        // a parent would throw.
        if (view.getParent() == null) {
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // The up event is stamped 50 ms after the down and may land at another point, so callers
        // can make either a near-still tap or a long slide.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, toY, 0));
        // Runs any work the view posted to the main looper, so listener callbacks have already
        // happened when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapBecomesAReportedClickConfigForTheListener() {
        NativeClickHitView view = new NativeClickHitView(context, 0);
        view.setOnADWidgetClickListener((v, config) -> received[0] = config);

        tap(view, 30, 40, 31, 42);

        AdConfig config = received[0];
        // The expected x, y and rawX come from the up point (31, 42), not the down point (30, 40).
        assertEquals(31, config.x);
        assertEquals(42, config.y);
        assertEquals(31, config.rawX);
        assertSame(ClickSource.CLICK, config.clickSource);
        assertEquals(8, config.clickArea); // NativeClickHitView is an S8View
        assertTrue(config.handlerJump);
        assertEquals(100, config.alphaPercent); // filled by ClickReporter.report
        assertEquals("100", config.alphaPercentText);
    }

    @Test
    public void widgetsWithTheirOwnRules() {
        // AdBaseClickView hands nothing on without a listener, and marks both metrics unset
        AdBaseClickView base = new AdBaseClickView(context);
        // Clicking before any listener is set must not throw, and received stays null until the
        // tap below.
        base.performClick();
        base.setOnADWidgetClickListener((v, config) -> received[0] = config);
        tap(base, 5, 5, 5, 5);
        assertEquals(-1.0, received[0].primaryMetric, 0);
        assertEquals(-1.0, received[0].secondaryMetric, 0);
        assertEquals(2, received[0].clickArea);

        // ReportedClickView builds its config by hand: a widget click without area or jump
        ReportedClickView reported = new ReportedClickView(context);
        reported.setOnADWidgetClickListener((v, config) -> received[0] = config);
        tap(reported, 7, 8, 7, 8);
        assertSame(ClickSource.WIDGET, received[0].clickSource);
        assertTrue(received[0].clickFlag);
        assertEquals(0, received[0].clickArea);
        // The config carries the widget itself as its view.
        assertSame(reported, received[0].view);
    }

    @Test
    public void touchTrackingLayoutsTellATapFromASlide() {
        TouchTrackingLinearLayout layout = new TouchTrackingLinearLayout(context);
        // A layout that has not been touched yet reports false.
        assertFalse(layout.isTouchable());

        // A move of 2 px across and 1 px down still counts as a click.
        tap(layout, 10, 10, 12, 11);
        assertTrue(layout.isTouchable());
        assertTrue(layout.isClicked());

        // The same start with the up event 190 px to the right is read as a slide, which clears
        // clicked.
        tap(layout, 10, 10, 200, 10);
        assertFalse(layout.isClicked());
        // No listener was set on the layout, so nothing reached received.
        assertNull(received[0]);
    }
}
