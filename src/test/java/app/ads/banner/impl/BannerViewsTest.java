/*
 * Tests three banner views built on a NativeAdView. OnboardAdView forwards its intro, privacy and
 * permission click handlers to the ad's onViewClickListener as distinct targets. ButtonAdView
 * picks a handler from the clicked button's text. AdPagerView looks up its two ads in the
 * AdManager2 singleton: adInfos maps a tag to a list of infos, and adViews maps each info to its
 * view.
 */
package app.ads.banner.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fy.gyws.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdController;
import ad.core.AdManager2;
import app.ad.nativead.NativeAdView;
import app.ads.banner.view.callback.AdClick;

@RunWith(RobolectricTestRunner.class)
public class BannerViewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onboardHandlersTellTheAdWhichPartWasClicked() {
        NativeAdView ad = new NativeAdView(context, new AdController());
        List<AdClick.Target> clicks = new ArrayList<>();
        // The listener keeps only the target, so the test can compare the order in which targets
        // arrive.
        ad.onViewClickListener = (target, view) -> clicks.add(target);
        // Its setup asks the packer's library whether to lay out at once; here it does not.
        OnboardAdView view = new OnboardAdView(context, ad) {
            @Override
            public boolean OOo0o0o0() {
                return false;
            }
        };
        // The constructor stores the ad as adParam and leaves adData null.
        assertSame(ad, view.adParam);
        assertNull(view.adData);
        view.handleIntroClick(view);
        view.handlePrivacyClick(view);
        view.handlePermissionClick(view);
        // Targets arrive in call order, one for each handler.
        assertEquals(List.of(AdClick.Target.INTRODUCE, AdClick.Target.PRIVACY, AdClick.Target.PERMISSION), clicks);
    }

    @Test
    public void buttonClicksGoToTheHandlerThatTheButtonsTextNames() {
        ButtonAdView view = new ButtonAdView(context, new NativeAdView(context, new AdController())) {
            @Override
            public boolean OOo0o0o0() {
                return false;
            }
        };
        TextView button = new TextView(context);
        button.setText("no such action");
        // A text that matches no action is ignored and throws nothing.
        view.onViewClicked(button);
        // The actions' texts are hidden and read as ""; their handlers are in the packer's library.
        button.setText("");
        // fail() is reached only if the empty-text click throws no UnsatisfiedLinkError.
        try {
            view.onViewClicked(button);
            fail();
        } catch (UnsatisfiedLinkError expected) {
        }
    }

    @Test
    public void thePagerTakesItsTwoAdsFromTheManagerAndItsLayout() {
        // Inflates the pager layout on its own to check that the three views AdPagerView relies on
        // exist with the expected types.
        View layout = LayoutInflater.from(context).inflate(R.layout.ad_pager, null);
        assertTrue(layout.findViewById(R.id.first_container) instanceof LinearLayout);
        assertTrue(layout.findViewById(R.id.second_container) instanceof LinearLayout);
        assertTrue(layout.findViewById(R.id.close_button) instanceof ImageView);

        // These infos are of the banner core AdController type, which differs from the imported
        // ad.core.AdController passed to NativeAdView.
        List<app.ads.banner.core.AdController> infos = new ArrayList<>();
        List<NativeAdView> ads = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            infos.add(new app.ads.banner.core.AdController());
            ads.add(new NativeAdView(context, new AdController()));
            // Each info maps to its own ad view, and below, "tag" maps to both infos, which is how
            // the pager finds its two ads.
            AdManager2.getInstance().adViews.put(infos.get(i), ads.get(i));
        }
        AdManager2.getInstance().adInfos.put("tag", infos);
        try {
            new AdPagerView(context, "tag");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            // The pages' colours are hidden and read as "", which no colour parses.
        }
        // Both ads' extras already hold the key "" even though the constructor threw, so the
        // extras are written before the colour parse fails.
        assertTrue(ads.get(0).getAdData().extras.containsKey(""));
        assertTrue(ads.get(1).getAdData().extras.containsKey(""));
    }
}
