/*
 * Follows the ActivityTracker singleton, registered on the application's lifecycle callbacks,
 * through Robolectric activity lifecycles. It checks the top activity name, the current activity
 * and the foreground state, including the separate ForegroundManager flag, as activities resume,
 * pause and are destroyed.
 */
package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.mobilead.manager.ForegroundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Test
    public void followsTheActivitiesOfTheApp() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.getActivityStack().clear(); // what earlier tests' activities left in the singleton
        tracker.registerLifecycle(RuntimeEnvironment.getApplication());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The expected name is the simple class name of the built activity.
        assertEquals("Activity", tracker.getTopActivityName());
        assertTrue(ForegroundManager.getInstance().isForeground());
        assertTrue(tracker.isForeground());
        assertEquals(controller.get(), tracker.getCurrentActivity());

        controller.pause();
        // Pausing the only activity clears both foreground flags.
        assertFalse(ForegroundManager.getInstance().isForeground());
        assertFalse(tracker.isForeground());

        controller.stop().destroy();
        assertTrue(tracker.getActivityStack().isEmpty());

        // two of the same kind: closing one leaves the other on top
        Robolectric.buildActivity(Activity.class).setup();
        // Both activities have the same class, and destroying the second must leave the first on
        // the stack, so the top name is still "Activity".
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertEquals("Activity", tracker.getTopActivityName());
    }
}
