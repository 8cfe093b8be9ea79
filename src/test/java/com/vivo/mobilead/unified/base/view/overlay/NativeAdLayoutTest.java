/*
 * Robolectric tests for an end-card layout that loads an ad's video into a VideoPlayer ahead of
 * time, plays it when the card is shown and hides it again. render makes the player's native view
 * the activity's content and binds the player. It sets ad data with one video URL and registers a
 * callback that logs to events. It then lays out and renders the card and idles the main looper.
 * The load succeeds only if ShadowMediaPlayer has media info for the URL: the first test registers
 * it, the second does not.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.unified.base.view.VideoPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLayoutTest {
    private static final String VIDEO = "https://example.com/end.mp4";
    /**
     * Ordered log of callbacks, whose first entry is loaded or error from render.
     */
    private final List<String> events = new ArrayList<>();
    private VideoPlayer video;

    // The end card of a template whose one view is its video; the layout loads the ad's video.
    private NativeAdLayout render() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        video = new VideoPlayer(new VafContext(activity), null);
        video.setAttribute("name".hashCode(), "");
        activity.setContentView(video.getNativeView());
        NativeAdLayout layout = new NativeAdLayout(activity);
        layout.bindViews(null, video);
        layout.setAdData(new AdModel(new JSONObject("{\"video\":{\"videoUrl\":\"" + VIDEO + "\"}}")), "Store", null, 1, 0);
        layout.setVideoListener(new AdWebCallback() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onError(String message) {
                events.add("error");
            }

            @Override
            public void onClick(int type, boolean autoDownload, ClickSource source) {
                events.add("click " + source);
            }
        });
        layout.layoutViews();
        layout.render();
        // Idling lets the video preparation finish, so loaded or error is logged before render
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    @Test
    public void theEndCardLoadsItsVideoAheadAndPlaysItWhenShown() throws Exception {
        // Registers 5000 ms of media for the URL with ShadowMediaPlayer; without it, as in the
        // second test, the load fails.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(5000, 0));
        NativeAdLayout layout = render();
        assertEquals("[loaded]", events.toString());
        // Child 1 of the player's view is taken as the cover, which stays visible until playback
        // starts.
        View cover = ((ViewGroup) video.getNativeView()).getChildAt(1);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertFalse(layout.isEndCardShown());

        layout.showEndCard();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.isActive());
        assertEquals(View.VISIBLE, video.getNativeView().getVisibility());
        // the video started, so its cover is gone
        assertEquals(View.GONE, cover.getVisibility());
        video.getNativeView().performClick();
        // The click is events.get(1) because entry 0 is the loaded logged during render.
        assertEquals("click CLICK", events.get(1));

        layout.hideEndCard();
        assertFalse(layout.isEndCardShown());
        // Hiding leaves the player view INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, video.getNativeView().getVisibility());
    }

    @Test
    public void aVideoThatFailsToLoadIsToldAsTheEndCardsError() throws Exception {
        render();
        // No media info was registered for the URL, so the load fails and error is the only entry.
        assertEquals("[error]", events.toString());
    }
}
