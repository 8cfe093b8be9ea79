/*
 * Runs RewardVideoView2 and its banner subclasses through a reward video in Robolectric. show
 * attaches the view, registers one EventRecorder as both reward and media listener, and binds an
 * ad built from duration and the reward flags. It then starts the view and its video. The tests
 * let real time pass while they run the main looper, then compare recorded events and log lines.
 * They expect reward flag 1 to send a skip after the reward to the full page, and flag 2 to show
 * an end card when the video completes. setUp initialises FileCache with the application context
 * before each test.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.unified.base.view.HiddenColorShadow;
import com.vivo.mobilead.unified.base.view.ViewFinder;
import com.vivo.mobilead.unified.base.view.endcard.EndCardView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class RewardVideoView2Test {
    private final EventRecorder recorder = new EventRecorder();
    /**
     * Alias to the recorder's list, so assertions read the events directly.
     */
    private final List<String> events = recorder.events;
    private Activity activity;
    /**
     * Read by ad while it builds the JSON, so a test must change it before calling show. The
     * default of 2 lets the first test see the video end within runUntil's limit, and 60 keeps the
     * video playing during a skip.
     */
    private int duration = 2;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileCache.getInstance().init(activity.getApplicationContext());
    }

    /**
     * The flags go under rewardConfig and duration under adInfo. The clickUrl is the address that
     * the end card test expects a click to open.
     */
    private AdModel ad(int rewardFlags) throws Exception {
        return new AdModel(new JSONObject("{\"clickUrl\":\"https://example.com/app\",\"adInfo\":{\"duration\":" + duration + "},\"templateInfo\":{},\"rewardConfig\":{\"flags\":"
                + rewardFlags + "},\"adExtra\":{\"packageName\":\"com.example.game\",\"appName\":\"Star Game\"}}"));
    }

    /**
     * Generic, so callers get back the same subclass they passed in. The listeners are set before
     * bindAd, onStart and startPlayback, so the first events, "start" and "show", reach the
     * recorder.
     */
    private <T extends RewardVideoView2> T show(T view, int rewardFlags) throws Exception {
        activity.setContentView(view);
        view.setRewardVideoAdListener(recorder);
        view.setMediaListener(recorder);
        view.bindAd(ad(rewardFlags), null, "Store", 0, 0, false);
        view.onStart();
        view.videoView.startPlayback();
        return view;
    }

    /**
     * Uses the wall clock and real sleeps instead of looper time, so work that depends on real
     * elapsed time can move forward. After each 50 ms sleep it runs whatever the main looper has
     * queued.
     */
    private void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    // Runs the main looper until the condition holds, for ten seconds at most.
    private void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each 50 ms slice, so one that is already true returns at
        // once. On timeout the method simply returns and the caller's assertion reports the
        // failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            runFor(50);
        }
    }

    /**
     * True if any line logged under tag starts with start. Lines logged earlier in the same test
     * also count.
     */
    private boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theVideoPlaysToTheRewardThenTheCloseBarClosesTheAd() throws Exception {
        RewardVideoView2 view = show(new RewardVideoView2(activity), 0);
        // Waits for the close bar to show "1", then for the error event, which is expected after
        // complete and reward.
        runUntil(() -> view.closeView.getText().toString().equals("1"));
        assertEquals("1", view.closeView.getText().toString());
        runUntil(() -> events.contains("error 402129"));
        // No full page can be had from the stand-in renderer, so its error is told.
        assertEquals("[start, show, complete, reward, error 402129]", events.toString());
        assertTrue(logged("ErrorReporter", "playEnd"));
        assertTrue(logged("ReportUtil", "VIDEO_COMPLETE"));
        // After playback the close bar reads "Close" and is clickable. Clicking it records "close"
        // last, logs under ErrorReporter and finishes the activity.
        assertEquals("Close", view.closeView.getText().toString());
        assertTrue(view.closeView.isClickable());

        view.closeView.performClick();
        assertEquals("close", events.get(events.size() - 1));
        assertTrue(logged("ErrorReporter", "close"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skippingBeforeTheRewardAsksAndLeavingGivesNoReward() throws Exception {
        duration = 60; // long enough that the video can't end before the skip
        RewardVideoView2 view = show(new RewardVideoView2(activity), 0);
        // Lets 300 ms play so the skip comes mid-video, before any reward.
        runFor(300);
        // A close tap before the reward opens a dialog. Its positive button resumes playback,
        // which records "pause" and then "play" and leaves isPlaying true.
        view.closeView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(view.videoView.isPlaying());

        // Back opens the dialog again, and its negative button leaves. That adds a second "pause"
        // and then "close", with no "reward" anywhere.
        view.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[start, show, pause, play, pause, close]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withBitOneSetSkippingAfterTheRewardGoesToTheFullPage() throws Exception {
        duration = 60;
        RewardVideoView2 view = show(new RewardVideoView2(activity), 1);
        runFor(300);
        // handleClickReward grants the reward at once, recorded as "reward". The back press that
        // follows is then a skip after the reward: it stops the video and leads to the same error
        // the first test sees at the full page step.
        view.handleClickReward();
        view.onBackPressed();
        assertFalse(view.videoView.isPlaying());
        assertEquals("[start, show, reward, error 402129]", events.toString());
    }

    @Test
    public void backOnTheFullPageBeforeAClickRewardAsksFirstAndClosesOnce() throws Exception {
        RewardVideoView2 view = new RewardVideoView2(activity);
        // With rewardType 1 the reward is expected to come from a click, so a back press on the
        // full page before any click asks first instead of closing. The field is set before show
        // so it is in place when the ad is bound.
        view.rewardType = 1;
        show(view, 0);
        runUntil(() -> events.contains("error 402129"));
        view.onBackPressed();
        assertFalse(events.contains("close"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one "close" guards against the back press and the dialog each closing the ad.
        assertEquals(1, Collections.frequency(events, "close"));
    }

    @Test
    public void withBitTwoTheEndCardShowsAtTheEndAndItsClickOpensTheAdsPage() throws Exception {
        RewardVideoView2 view = show(new RewardVideoView2(activity), 2);
        // After "complete" the end card is in the view tree. Its click records "click", starts an
        // activity whose data is the ad's clickUrl and logs CLICK.
        runUntil(() -> events.contains("complete"));
        EndCardView endCard = ViewFinder.find(view, EndCardView.class, null);
        endCard.performClick();
        assertEquals("click", events.get(events.size() - 1));
        assertEquals("https://example.com/app", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(logged("ReportUtil", "CLICK"));
    }

    @Test
    public void theBannersPutTheirAppPanelBelowTheVideo() throws Exception {
        // Both subclasses go through the same show and share one recorder, so their events mix;
        // only the layout rules are asserted here.
        for (RewardVideoView2 view : new RewardVideoView2[] {new DialogBannerView(activity), new SuperBannerView(activity)}) {
            show(view, 0);
            AppInfoView panel = ViewFinder.find(view, AppInfoView.class, null);
            RelativeLayout.LayoutParams content = (RelativeLayout.LayoutParams) view.contentLayout.getLayoutParams();
            assertEquals(panel.getId(), content.getRule(RelativeLayout.ABOVE));
            assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        }
    }
}
