/*
 * Runs SlideInAnimRunnable once on a plain view held by AnimHost and AnimHostPart. It then
 * advances the paused main looper by 1300 ms, by which time the animation must be done, and
 * expects the view to end GONE.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlideInAnimRunnableTest {
    @Test
    public void theViewSlidesAwayAndIsGoneAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View banner = new View(activity);
        activity.setContentView(banner);
        new SlideInAnimRunnable(new AnimHostPart(activity, new AnimHost(banner))).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
