/*
 * Robolectric tests for a float-layer view that, once its countdown starts, puts one timed layer
 * over a content view and later takes it away. setUp builds an ad whose single float layer has
 * traceId layer-1 and type 7, and stores a cache entry under that id. It places content and the
 * float view in one FrameLayout and wires in a factory that renders each layer as a TextView, plus
 * listeners that log to events. Each test runs real wall-clock time through runFor, pumping the
 * main looper. It then compares the ordered log with the calls it expects.
 */
package com.vivo.mobilead.unified.base.view.floatlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.appcard.FloatLayerController;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.manager.AdManager2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatLayerViewTest {
    /**
     * Ordered log of every callback, compared as one string so both the set of calls and their
     * order are checked.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FloatLayerView view;
    private View content;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager2.getInstance().init(activity, "app", "media");
        // The cache key is the same string as the layer's traceId, layer-1.
        FileCache.getInstance().putSecondary("layer-1", new ByteArrayInputStream(new byte[]{1}));
        // With startTime 1 and endTime 2, the tests expect the layer to be up 1500 ms in and gone
        // after 3500 ms in all.
        AdModel ad = new AdModel(new JSONObject("{\"adInfo\":{},\"floatLayers\":[{\"page\":2,\"type\":7,"
                + "\"traceId\":\"layer-1\",\"startTime\":1,\"endTime\":2,\"enabled\":true}]}"));
        FrameLayout root = new FrameLayout(activity);
        content = new View(activity);
        view = new FloatLayerView(activity, false);
        root.addView(content);
        root.addView(view);
        activity.setContentView(root);
        view.setup(ad, (context, layer) -> new TextView(context), (v, config) -> events.add("click"),
                new FloatLayerView.FloatLayerListener() {
                    @Override
                    public void onPositionChanged(int position) {
                        events.add("position " + position);
                    }

                    @Override
                    public void onLayerVisibilityChanged(int count, boolean hasTimeout) {
                        events.add("done " + count);
                    }

                    @Override
                    public void onLayerError(int count, int type, String traceId) {
                        // This callback is logged as shown, and the expected logs have it once,
                        // right after pause, as the layer appears.
                        events.add("shown " + type + " " + traceId);
                    }

                    @Override
                    public void onEvent(String eventType, String traceId) {
                        events.add("event " + traceId);
                    }
                });
    }

    /**
     * Logs pause and resume; each expected log starts with a pause as the layer appears and holds
     * no resume in either test.
     */
    private final FloatLayerController controller = new FloatLayerController() {
        @Override
        public void pause() {
            events.add("pause");
        }

        @Override
        public void resume() {
            events.add("resume");
        }
    };

    /**
     * Sleeps in 50 ms steps and idles the main looper after each, so timers the view posts against
     * real time get to run; the loop exits after the first step that passes the deadline.
     */
    private void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theCountdownShowsTheLayerFromItsStartAndTakesItAwayAfterItsEnd() throws Exception {
        // content is passed in as the view the layer covers, and the test expects it to be GONE
        // while the layer shows.
        view.startCountdown(controller, false, content);
        runFor(1500);
        assertNotNull(view.getCurrentFloatLayer());
        assertEquals(view, view.getCurrentFloatLayer().getParent());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("[pause, shown 7 layer-1]", events.toString());

        runFor(2000);
        // After the end time the config info is cleared, and the layer view, though still
        // returned, has been detached from the float view.
        assertNull(view.getFloatLayerConfigInfo());
        assertNull(view.getCurrentFloatLayer().getParent());
        assertEquals("[pause, shown 7 layer-1, event layer-1, position 2, done 1]", events.toString());
    }

    @Test
    public void dismissEndsTheLayerAndShowsTheContentAgain() throws Exception {
        view.startCountdown(controller, false, content);
        runFor(1500);
        // Dismissing in the middle of the window makes the content visible again at once.
        view.dismiss();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertNull(view.getFloatLayerConfigInfo());
        runFor(1200);
        // The extra 1200 ms shows that no done callback follows a dismiss, unlike the timed end in
        // the test above.
        assertEquals("[pause, shown 7 layer-1, event layer-1, position 2]", events.toString());
    }
}
