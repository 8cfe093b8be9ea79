/*
 * Drives VideoPlayerView, which plays an ad image as if it were a video, under Robolectric with
 * real wall-clock waits. A recording VideoListener turns each callback into a string in the shared
 * events list, and the tests compare that list to the expected sequence. Ticks are delivered
 * through the main looper, so runFor keeps idling that looper while time passes.
 */
package com.vivo.mobilead.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {
    /**
     * Shared by each listener from recorder(). JUnit builds a new test instance for each test
     * method, so the list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    private VideoListener recorder() {
        return new VideoListener() {
            @Override
            public void onVideoStart() {
                events.add("start");
            }

            @Override
            public void onVideoResume() {
                events.add("resume");
            }

            @Override
            public void onVideoPause() {
                events.add("pause");
            }

            @Override
            public void onVideoPrepared() {
                events.add("prepared");
            }

            @Override
            public void onVideoCompletion() {
                events.add("complete");
            }

            @Override
            public void onVideoError(int errorEncodeType, int errorCode, String errorMsg) {
                events.add("error " + errorEncodeType);
            }

            @Override
            public void onVideoProgress(long position, long duration) {
                // Recorded as position/duration in milliseconds, for example "1000/2000" for the
                // second tick of a two-second ad.
                events.add(position + "/" + duration);
            }

            @Override
            public void onVideoBuffering() {
            }

            @Override
            public void onVideoBufferingUpdate(int percent) {
            }
        };
    }

    /**
     * Sleeps in 50 ms steps and runs pending main-looper tasks after each step, so posted
     * callbacks arrive while the play goes on.
     */
    private void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theImagePlaysAsAVideoTickingEachSecondToTheAdsDuration() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerView view = new VideoPlayerView(activity);
        activity.setContentView(view);
        view.setMediaCallback(recorder());
        view.bindAd(new AdModel(new JSONObject("{\"adInfo\":{\"duration\":2}}")));
        // The duration of 2 in adInfo is in seconds, and the view reports it as 2000 ms.
        assertEquals(2000, view.getDuration());

        view.startPlayback();
        runFor(2600);
        // 2600 ms covers the ticks at 0 and 1000 ms and the end at 2000 ms. No "2000/2000"
        // progress comes before "complete".
        assertEquals("[start, 0/2000, 1000/2000, complete]", events.toString());
        assertFalse(view.isPlaying());
    }

    @Test
    public void aLateMainThreadStillEndsThePlay() throws Exception {
        VideoPlayerView view = new VideoPlayerView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setMediaCallback(recorder());
        view.bindAd(new AdModel(new JSONObject("{\"adInfo\":{\"duration\":1}}")));
        view.startPlayback();
        // Delivers the start message, then sleeps without idling the looper, so the one-second
        // play runs past its end before runFor drains the queue.
        ShadowLooper.idleMainLooper();
        Thread.sleep(1300); // two ticks read the position before the main thread moves it
        runFor(1500);
        assertTrue(events.contains("complete"));
    }

    @Test
    public void aPlayWithoutACallbackStillEnds() throws Exception {
        VideoPlayerView view = new VideoPlayerView(Robolectric.buildActivity(Activity.class).setup().get());
        view.bindAd(new AdModel(new JSONObject("{\"adInfo\":{\"duration\":1}}")));
        // No setMediaCallback call is made, so the view has to reach its end with no listener at
        // all.
        view.startPlayback();
        runFor(1600);
        assertFalse(view.isPlaying());
    }

    @Test
    public void pauseStopsTheTicksAndResumeGoesOnFromThere() throws Exception {
        VideoPlayerView view = new VideoPlayerView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setMediaCallback(recorder());
        view.bindAd(new AdModel(new JSONObject("{\"adInfo\":{\"duration\":5}}")));
        view.startPlayback();
        runFor(300);
        view.pause();
        runFor(1500);
        // After 300 ms only the first tick has come, and no tick arrives during the 1500 ms pause.
        assertEquals("[start, 0/5000, pause]", events.toString());
        view.resume();
        runFor(300);
        assertTrue(view.isPlaying());
        // Resume continues from the paused position, so the next tick reports 1000/5000 within 300
        // ms instead of starting again at 0.
        assertEquals("[start, 0/5000, pause, resume, 1000/5000]", events.toString());
    }

    @Test
    public void withoutAnAdTheDurationIsTheDefaultFifteenSecondsInMilliseconds() {
        VideoPlayerView view = new VideoPlayerView(Robolectric.buildActivity(Activity.class).setup().get());
        // 15000 ms is the duration used when bindAd was never called.
        assertEquals(15000, view.getDuration());
    }
}
