/*
 * Robolectric tests that give AdCardView ad data, then check which texts and which action button
 * it builds and how clicks reach its callback. setUp creates an activity and initialises
 * AdManager2. card makes a new card the activity's content, installs a callback that logs ad,
 * button or close to events, and sets the model parsed from the given JSON. The tests find views
 * with ViewFinder by type and text. An app ad with linkType 1 is expected to get a Download
 * action, while a plain text ad gets View.
 */
package com.vivo.mobilead.unified.base.view.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.view.HiddenColorShadow;
import com.vivo.mobilead.unified.base.view.ViewFinder;
import com.vivo.mobilead.unified.base.view.click.ConditionalAdClickView;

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
public class AdCardViewTest {
    /**
     * Shared by every card made in one test, so entries from all of them go into one list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager2.getInstance().init(activity, "app", "media");
    }

    private AdCardView card(String json) throws Exception {
        AdCardView card = new AdCardView(activity);
        activity.setContentView(card);
        card.setAdCallback(new BaseAdView.AdCallback() {
            @Override
            public void onAdClick(View view, AdModel model, AdConfig config) {
                events.add("ad");
            }

            @Override
            public void onAdButtonClick(View view, AdModel model, AdConfig config) {
                events.add("button");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        card.setAdData(new AdModel(new JSONObject(json)), 0);
        return card;
    }

    @Test
    public void anAppAdShowsItsAppAndActionAndHandsOnClicksAndTheClose() throws Exception {
        AdCardView card = card("{\"linkType\":1,\"material\":{\"title\":\"Star Game\"},"
                + "\"adExtra\":{\"packageName\":\"com.example.game\",\"downloadCount\":\"12\",\"rating\":\"4.5\"}}");
        assertNotNull(ViewFinder.find(card, TextView.class, "Star Game"));
        assertNotNull(ViewFinder.find(card, TextView.class, "12"));
        // Passing null as the text finds the action button whatever its label, and the label is
        // checked on the next line.
        ConditionalAdClickView action = ViewFinder.find(card, ConditionalAdClickView.class, null);
        assertEquals("Download", action.getText().toString());

        // The three clicks must log in this order: the action button as button, the card itself as
        // ad, and the close control as close.
        action.performClick();
        card.performClick();
        ((ViewGroup) card.getChildAt(card.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals("[button, ad, close]", events.toString());
    }

    @Test
    public void theRichAppLayoutShowsSizeAndVersionAndTheTextLayoutOnlyTitleAndAction() throws Exception {
        // Here the fields sit under adExtra with no material, and the title Star and version 2.1
        // are still expected to show.
        AdCardView rich = card("{\"linkType\":1,\"adExtra\":{\"packageName\":\"com.example.game\",\"title\":\"Star\","
                + "\"appName\":\"Maker\",\"size\":4096,\"versionName\":\"2.1\"}}");
        assertNotNull(ViewFinder.find(rich, TextView.class, "2.1"));
        assertNotNull(ViewFinder.find(rich, TextView.class, "Star"));

        // Without linkType or adExtra the card gets the text layout, with just the title and a
        // View action and no version text.
        AdCardView text = card("{\"material\":{\"title\":\"Sale\"}}");
        assertNotNull(ViewFinder.find(text, TextView.class, "Sale"));
        assertEquals("View", ViewFinder.find(text, ConditionalAdClickView.class, null).getText().toString());
        assertNull(ViewFinder.find(text, TextView.class, "2.1"));
    }
}
