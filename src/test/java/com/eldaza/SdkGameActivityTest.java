/*
 * Checks the process-wide AdUnit returned by SdkGameActivity's static accessor. It reads the
 * private static LIFECYCLE_OWNER by reflection, adds an observer that asserts each event comes
 * from that owner, and drives the unit through resume and then stop.
 */
package com.eldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.sdk.model.AdUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkGameActivityTest {

    @Test
    public void sharedAdUnitFollowsTheSharedOwnersLifecycle() throws Exception {
        // The field is private, so it is reached by reflection and made accessible before
        // get(null) reads the static value.
        Field ownerField = SdkGameActivity.class.getDeclaredField("LIFECYCLE_OWNER");
        ownerField.setAccessible(true);
        LifecycleOwner owner = (LifecycleOwner) ownerField.get(null);
        AdUnit unit = SdkGameActivity.access$000();
        List<Lifecycle.Event> heard = new ArrayList<>();
        unit.addObserver((LifecycleEventObserver) (source, event) -> {
            assertSame(owner, source);
            heard.add(event);
        });

        // Moving to RESUMED delivers every step in between, and stopping passes through ON_PAUSE,
        // which is why two calls yield five events.
        unit.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(Lifecycle.State.RESUMED, unit.getCurrentState());
        unit.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals(Lifecycle.State.CREATED, unit.getCurrentState());
        assertEquals(List.of(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME,
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), heard);
    }
}
