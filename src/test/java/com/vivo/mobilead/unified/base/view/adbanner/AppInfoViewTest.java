/*
 * Checks what AppInfoView shows for an ad and how it passes clicks on. panel builds the view in
 * the activity from setUp, wires background and button listeners that log to clicks, and binds the
 * ad from JSON with "Store" as the source label. The tests then look up texts and the action view
 * with ViewFinder. An app ad is expected to show its name, description, score, download count and
 * size. An ad with no app hides the score row and offers "View". The last test sends raw touch
 * events to check that a touch which moves does not count as a click.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.appcard.StarRatingView;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.HiddenColorShadow;
import com.vivo.mobilead.unified.base.view.ViewFinder;
import com.vivo.mobilead.unified.base.view.click.AdBaseClickView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class AppInfoViewTest {
    private final List<String> clicks = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AppInfoView panel(String json) throws Exception {
        AppInfoView view = new AppInfoView(activity);
        activity.setContentView(view);
        // Each listener ignores its arguments and only logs one word, so the tests compare only
        // the order of the entries in clicks.
        view.setBgClick((v, config) -> clicks.add("background"));
        view.setBtnClick((v, config) -> clicks.add("button"));
        view.bindAd(new AdModel(new JSONObject(json)), "Store");
        return view;
    }

    @Test
    public void anAppAdShowsItsAppScoreAndActionAndHandsOnClicks() throws Exception {
        AppInfoView view = panel("{\"linkType\":1,\"title\":\"Sale\",\"adExtra\":{\"packageName\":\"com.example.game\","
                + "\"appName\":\"Star Game\",\"descText\":\"Fly to the stars\",\"score\":3.2,\"downloadCount\":\"12\",\"size\":4096}}");
        assertNotNull(ViewFinder.find(view, TextView.class, "Star Game"));
        assertNotNull(ViewFinder.find(view, TextView.class, "Fly to the stars"));
        // the score shows one decimal and never less than 4.0
        assertNotNull(ViewFinder.find(view, TextView.class, "4.0"));
        assertNotNull(ViewFinder.find(view, TextView.class, "12"));
        // ViewFinder compares the whole text, so this needs a view that reads exactly "4"; the
        // "4.0" score text does not match.
        assertNotNull(ViewFinder.find(view, TextView.class, "4"));
        // The label puts a fixed "Ad · " prefix before the source name that was passed to bindAd.
        assertNotNull(ViewFinder.find(view, TextView.class, "Ad · Store"));
        AdBaseClickView action = ViewFinder.find(view, AdBaseClickView.class, null);
        assertEquals("Download", action.getText().toString());

        action.performClick();
        view.performClick();
        assertEquals("[button, background]", clicks.toString());
    }

    @Test
    public void anAdWithoutAnAppHidesTheScoreRowAndOffersAVisit() throws Exception {
        AppInfoView view = panel("{\"title\":\"Sale\"}");
        assertNotNull(ViewFinder.find(view, TextView.class, "Sale"));
        // The score row is taken to be the StarRatingView's parent. It is INVISIBLE rather than
        // GONE, so it still takes up its space in the layout.
        assertEquals(View.INVISIBLE, ((View) ViewFinder.find(view, StarRatingView.class, null).getParent()).getVisibility());
        assertEquals("View", ViewFinder.find(view, AdBaseClickView.class, null).getText().toString());
    }

    @Test
    public void aTouchThatMovesOnTheActionBarIsNoClick() throws Exception {
        AdBaseClickView action = ViewFinder.find(panel("{\"title\":\"Sale\"}"), AdBaseClickView.class, null);
        // A 60-pixel slide between down and up must leave clicks empty, while the same touch with
        // no movement gives a single "button".
        touch(action, 60);
        assertEquals("[]", clicks.toString());
        touch(action, 0);
        assertEquals("[button]", clicks.toString());
    }

    /**
     * Sends DOWN and UP 50 ms apart at (5, 5), with UP shifted along x by moveX. Idling the main
     * looper afterwards makes sure that any click posted on UP has run before the caller asserts.
     */
    private static void touch(View view, float moveX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5 + moveX, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
