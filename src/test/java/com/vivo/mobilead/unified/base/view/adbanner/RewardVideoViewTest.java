/*
 * Runs RewardVideoView in Robolectric with a template whose only view is a ProgressView playing a
 * source registered with ShadowMediaPlayer. show registers the video's length, builds the
 * ProgressView and wraps it in Template. It then binds an ad whose adInfo carries rewardTime,
 * rewardRatio, checkInterval, layerType and flags, with one EventRecorder collecting reward and
 * media events. play advances the paused main looper, and waitUntil waits in real time for the
 * exposure log. The tests compare events and log lines for the reward, completion, closing, the
 * confirm layer, template clicks, load errors and stopped playback.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.AdViewProvider;
import com.vivo.mobilead.unified.base.template.widget.ProgressView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    /**
     * Used both as the ProgressView's src and as the ad's videoUrl. Only a source registered
     * through addMediaInfo will play, and show registers it only when withVideo is true.
     */
    private static final String VIDEO = "https://example.com/ad.mp4";
    private final EventRecorder recorder = new EventRecorder();
    private final List<String> events = recorder.events;
    private Activity activity;
    private ProgressView video;
    /**
     * Read by show while it builds the JSON, so a test sets these fields before calling show.
     */
    private int layerType;
    private int checkInterval = 3;

    // The built template: its one view, the video, under every name (the names are hidden).
    private static class Template extends FrameLayout implements IContainer {
        private final ViewBase root;

        /**
         * Makes the ViewBase's native view the frame's only child. The template click test later
         * reads this Template back as the reward view's first child.
         */
        Template(Context context, ViewBase root) {
            super(context);
            this.root = root;
            addView(root.getNativeView());
        }

        @Override
        public ViewBase getVirtualView() {
            return root;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileCache.getInstance().init(activity.getApplicationContext());
    }

    private RewardVideoView show(int flags, boolean withVideo) throws Exception {
        if (withVideo) {
            // MediaInfo(10000, 0) gives a 10000 ms video with no preparation delay. With it, the
            // first test expects the reward within 6000 ms of looper time and completion by 11000
            // ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
        VafContext vafContext = new VafContext(activity);
        video = new ProgressView(vafContext, null);
        // Attributes are keyed by the hashCode of the attribute name; src gives the ProgressView
        // the VIDEO url.
        video.setAttribute("name".hashCode(), "");
        video.setAttribute("action".hashCode(), "");
        video.setAttribute("src".hashCode(), VIDEO);
        RewardVideoView view = new RewardVideoView(activity, new AdViewProvider(vafContext, new Template(activity, video)), 1);
        activity.setContentView(view);
        view.setRewardVideoAdListener(recorder);
        view.setMediaListener(recorder);
        AdModel ad = new AdModel(new JSONObject("{\"adId\":\"7\",\"clickUrl\":\"https://example.com/app\",\"video\":{\"videoUrl\":\""
                + VIDEO + "\"},\"adInfo\":{\"rewardTime\":5,\"rewardRatio\":80,\"checkInterval\":" + checkInterval + ",\"layerType\":" + layerType
                + ",\"flags\":" + flags + "}}"));
        view.bindData(ad, null, "Store", 1, 0, false);
        return view;
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs everything that falls due,
     * so timers and progress callbacks fire without real waiting.
     */
    private void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // The exposure is polled on a worker thread: waits for it, ten seconds at most.
    private void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theVideoPlaysToTheRewardAndItsEndThenTheEndCardClosesTheAd() throws Exception {
        RewardVideoView view = show(0, true);
        // Trace of the timeline: after 1000 ms the test waits for exposure, and 5000 ms more gives
        // [start, play, show, reward]. Another 5000 ms passes the 10000 ms length and adds
        // complete.
        play(1000);
        waitUntil(() -> logged("ErrorReporter", "exposure"));
        assertTrue(logged("ErrorReporter", "exposure"));
        assertTrue(logged("ReportUtil", "SHOW"));
        play(5000);
        assertEquals("[start, play, show, reward]", events.toString());
        play(5000);
        assertEquals("[start, play, show, reward, complete]", events.toString());
        assertTrue(logged("ErrorReporter", "videoComplete"));
        assertTrue(logged("ReportUtil", "VIDEO_COMPLETE"));
        // The ad has no page of its own, so the default end page shows.
        assertTrue(view.rewardLayer.isEndCardShown());

        // Records "close" last, logs close under ErrorReporter and finishes the activity.
        view.onEndCardCloseClick();
        assertEquals("close", events.get(events.size() - 1));
        assertTrue(logged("ErrorReporter", "close"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdWithoutACheckIntervalOrMuteIconCanBeMutedAndPlaysToTheReward() throws Exception {
        // With checkInterval 0 in adInfo, muting and the reward must still work. 6000 ms covers
        // the reward point seen in the first test.
        checkInterval = 0;
        RewardVideoView view = show(0, true);
        view.setMute(true);
        play(6000);
        assertTrue(events.contains("reward"));
    }

    @Test
    public void closingBeforeTheRewardStopsTheVideoWithoutAReward() throws Exception {
        RewardVideoView view = show(0, true);
        play(2000);
        // Closing at 2000 ms, before the reward, stops the video. Even 10000 ms more gives neither
        // "reward" nor "complete", and the end card is shown.
        view.onCloseClick();
        play(10000);
        assertFalse(events.contains("reward"));
        assertFalse(events.contains("complete"));
        assertTrue(view.rewardLayer.isEndCardShown());
    }

    @Test
    public void withBitThreeClosingEarlyAsksOnALayerThatKeepsWatchingOrLeaves() throws Exception {
        // Flags 4 sets the third bit, which is expected to make an early close ask on a layer
        // dialog instead of stopping.
        RewardVideoView view = show(4, true);
        play(2000);
        view.onCloseClick();
        play(100);
        Dialog layer = ShadowDialog.getLatestDialog();
        assertTrue(layer.isShowing());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) layer.findViewById(android.R.id.content)).getChildAt(0);
        // the message, then keep watching and leave
        buttons.getChildAt(1).performClick();
        play(100);
        assertEquals("[start, play, show, pause, play]", events.toString());

        // A second early close opens the layer again, and the dialog is fetched anew. Its third
        // part leaves: "close" is recorded with no reward and the activity finishes.
        view.onCloseClick();
        play(100);
        buttons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(2).performClick();
        assertEquals("close", events.get(events.size() - 1));
        assertFalse(events.contains("reward"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onTheLayerOfTypeOneTheAdsButtonGivesTheRewardAndOpensTheAd() throws Exception {
        // With layerType 1 the ad's button is added at index 1, so the later parts move down by
        // one compared with the previous test. Its click must give the reward and then a click,
        // log jumpClick and start the clickUrl activity.
        layerType = 1;
        RewardVideoView view = show(4, true);
        play(2000);
        view.onCloseClick();
        play(100);
        ViewGroup parts = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // the message, then the ad's button, keep watching and leave
        parts.getChildAt(1).performClick();
        assertEquals("[start, play, show, pause, reward, click]", events.toString());
        assertTrue(logged("ErrorReporter", "jumpClick"));
        assertEquals("https://example.com/app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTemplateClickReportsAndOpensTheAdsPage() throws Exception {
        RewardVideoView view = show(0, true);
        play(100);
        // Builds the event that a template click would send: the ProgressView as the virtual view,
        // its native view, and the Template taken from the reward view's first child. process must
        // return true and lead to exactly one "click".
        EventData click = new EventData();
        click.mVB = video;
        click.mView = video.getNativeView();
        click.mContainer = (IContainer) view.getChildAt(0);
        assertTrue(view.process(click));
        assertEquals(1, Collections.frequency(events, "click"));
        assertTrue(logged("ReportUtil", "CLICK"));
        assertTrue(logged("ErrorReporter", "click"));
        assertEquals("https://example.com/app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aVideoThatFailsToLoadIsToldAndReportedAndLoadsAgainWhenTheNetworkChanges() throws Exception {
        // Nothing is registered for the source, so loading fails: one event, an error with some
        // code, and a videoError log line.
        RewardVideoView view = show(0, false);
        play(100);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("error "));
        assertTrue(logged("ErrorReporter", "videoError"));

        // Registering the media and broadcasting a connectivity change should load the video
        // again. Regaining window focus should then start it, which makes "start" the second
        // event.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(10000, 0));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        play(100);
        view.onWindowFocusChanged(true);
        play(100);
        assertEquals("start", events.get(1));
    }

    @Test
    public void aStoppedVideoIsNotStartedOrMovedAgain() throws Exception {
        // Every new MediaPlayer asserts on calls made in an invalid state, so resumeVideo or
        // seekTo reaching the stopped player would fail the test. The position staying at 0 shows
        // that the seek did not move it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        show(0, true);
        play(2000);
        video.stopVideo();
        video.resumeVideo();
        video.seekTo(1000);
        assertEquals(0, video.getCurrentPosition());
    }
}
