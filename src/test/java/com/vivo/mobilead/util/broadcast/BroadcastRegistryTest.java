/*
 * Robolectric test that a BroadcastRegistry listener added under a binder key receives broadcasts
 * carrying that key, but only while an activity is in the foreground. The test registers ad-1 and
 * starts listening for it. It sends broadcasts through send, which puts the key in an extra and
 * idles the main looper so delivery runs, and then counts what has arrived.
 */
package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vivo.mobilead.manager.AdManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastRegistryTest {
    @Test
    public void deliversByBinderOnlyWhileTheAppIsInFront() {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app", "media");
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        List<String> received = new ArrayList<>();
        BroadcastRegistry registry = BroadcastRegistry.getInstance();
        registry.addListener("ad-1", message -> received.add(message.getData()));
        registry.startListening("ad-1");

        // ad-2 has no listener, so only the ad-1 broadcast is delivered.
        send("ad-2");
        send("ad-1");
        assertEquals(1, received.size());

        // Once the only activity is paused, a further ad-1 broadcast is not delivered.
        activity.pause();
        send("ad-1");
        assertEquals(1, received.size());
        // The registry is a singleton, so removing the listener keeps it from carrying over into
        // other tests.
        registry.removeListener("ad-1");
    }

    private static void send(String binder) {
        // The action and the extra's key are hidden strings, which the stand-in decoder leaves empty.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("").putExtra("", binder));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
