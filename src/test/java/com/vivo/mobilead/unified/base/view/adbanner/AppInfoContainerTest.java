/*
 * Checks how AppInfoContainer places its app panel beside the ad content and how it passes on
 * clicks from that panel. Each test calls show, which builds a container in a Robolectric
 * activity, installs a callback that logs every button and background click as text in clicks, and
 * binds an app ad. The tests then find the panel with ViewFinder and read RelativeLayout rules
 * from the layout params. The content's rule must hold the panel's id for these checks to pass.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.view.HiddenColorShadow;
import com.vivo.mobilead.unified.base.view.ViewFinder;
import com.vivo.mobilead.unified.base.view.click.AdBaseClickView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class AppInfoContainerTest {
    /**
     * Written by the callback and read by the assertions; JUnit makes a new instance for each test
     * method, so entries never carry over from one test to another.
     */
    private final List<String> clicks = new ArrayList<>();

    /**
     * The landscape flag goes to bindAd as its last argument and decides which layout rules the
     * tests expect.
     */
    private AppInfoContainer show(boolean landscape) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInfoContainer container = new AppInfoContainer(activity);
        activity.setContentView(container);
        container.actionCallback = new AdViewBase.ActionCallback() {
            @Override
            public void onButtonClick(AdConfig config, int area) {
                clicks.add("button " + area);
            }

            @Override
            public void onBackgroundClick(AdConfig config, int area) {
                clicks.add("background " + area);
            }
        };
        container.bindAd(new AdModel(new JSONObject("{\"linkType\":1,\"title\":\"Sale\",\"adExtra\":{"
                + "\"packageName\":\"com.example.game\",\"appName\":\"Star Game\"}}")), null, "Store", 0, 0, landscape);
        return container;
    }

    @Test
    public void thePanelSitsBelowTheContentAndHandsOnItsClicks() throws Exception {
        AppInfoContainer container = show(false);
        AppInfoView panel = ViewFinder.find(container, AppInfoView.class, null);
        assertNotNull(ViewFinder.find(panel, TextView.class, "Star Game"));
        RelativeLayout.LayoutParams content = (RelativeLayout.LayoutParams) container.contentLayout.getLayoutParams();
        // ABOVE must name the panel's id, which puts the content over the panel while the panel
        // keeps to the parent's bottom.
        assertEquals(panel.getId(), content.getRule(RelativeLayout.ABOVE));
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        // The expected log comes from these four clicks. At first the button gives "button 0" and
        // the panel "background 4". Once isEndState is set and bgClickEnabled is cleared, the
        // button gives "button 3" and the panel click records nothing, so four clicks leave three
        // entries.
        ViewFinder.find(panel, AdBaseClickView.class, null).performClick();
        panel.performClick();
        container.isEndState = true;
        container.bgClickEnabled = false;
        ViewFinder.find(panel, AdBaseClickView.class, null).performClick();
        panel.performClick();
        assertEquals("[button 0, background 4, button 3]", clicks.toString());
    }

    @Test
    public void inLandscapeThePanelSitsBesideTheContent() throws Exception {
        AppInfoContainer container = show(true);
        AppInfoView panel = ViewFinder.find(container, AppInfoView.class, null);
        RelativeLayout.LayoutParams content = (RelativeLayout.LayoutParams) container.contentLayout.getLayoutParams();
        // In landscape the content sits left of the panel instead, and the panel keeps to the
        // parent's right edge.
        assertEquals(panel.getId(), content.getRule(RelativeLayout.LEFT_OF));
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
    }
}
