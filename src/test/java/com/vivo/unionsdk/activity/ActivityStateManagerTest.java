/*
 * Checks that ActivityStateManager turns a game activity's lifecycle into app states for its
 * listeners, in order, and reports the set-up activity as the current one.
 */
package com.vivo.unionsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityStateManagerTest {
    @Test
    public void theGameActivitysLifecycleDrivesTheAppState() {
        ActivityStateManager manager = ActivityStateManager.getInstance();
        manager.initialize(RuntimeEnvironment.getApplication(), new SparseArray<ActivityInfo>());
        // State 2 is set before the listener is added. Idling then delivers anything pending, and
        // clear discards it, so only the states caused by the lifecycle are compared.
        manager.setState(2);
        final List<Integer> states = new ArrayList<>();
        manager.addListener(new ActivityStateListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        states.clear();

        // setup runs the activity to resumed, so it becomes the current activity.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        assertSame(game.get(), manager.getCurrentActivity());
        game.pause().stop().destroy();
        // 3 started, 4 in front, 5 hidden, 7 the main activity stopped, 6 every activity gone
        assertEquals(List.of(3, 4, 5, 7, 6), states);
    }
}
