/*
 * Builds a minimal subclass of BaseInterstitialView in a Robolectric activity and checks the base
 * view's own controls. Clicking the bottom close button calls the close listener. Clicking the
 * dislike mark opens a dialog whose showing and dismissal reach onDialogVisibilityChanged. The
 * mark ends up as a child of whatever view the subclass stores as anchorView. Both paths log into
 * one list, so their order is asserted as a single string.
 */
package com.vivo.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.click.ListenerClickAdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseInterstitialViewTest {

    /** An interstitial as its makers build one: the ad's area is the anchor for the marks. */
    private static class Interstitial extends BaseInterstitialView {
        /**
         * Filled by the overrides and by the close listener in the order they fire; the test reads
         * it as the call sequence.
         */
        final List<String> events;

        Interstitial(Context context, AdModel ad, List<String> events) {
            super(context, ad, null, new AdWidget(), "pos", null, null, 0);
            this.events = events;
        }

        @Override
        public void initChildViews() {
            // The dislike mark is attached to the view stored here, so it must be set before the
            // base class places the mark, as the final assertSame checks.
            anchorView = new ListenerClickAdView(getContext());
            contentLayout.addView(anchorView);
        }

        @Override
        public void initAdContent() {
        }

        @Override
        public void onDialogVisibilityChanged(boolean visible) {
            events.add("dialog " + visible);
        }
    }

    @Test
    public void closesOnItsCloseButtonAndOpensFeedbackFromItsDislikeMark() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        Interstitial view = new Interstitial(activity, new AdModel(new JSONObject("{title:'Game'}")), events);
        activity.setContentView(view);
        view.setOnCloseListener(() -> events.add("close"));

        view.bottomCloseButton.performClick();
        view.dislikeView.performClick();
        // Idling the main looper lets the dialog actually show before the latest dialog is fetched
        // and dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[close, dialog true, dialog false]", events.toString());
        assertSame(view.anchorView, view.dislikeView.getParent());
    }
}
