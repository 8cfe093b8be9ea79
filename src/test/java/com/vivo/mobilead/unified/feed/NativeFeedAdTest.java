/*
 * Robolectric tests for NativeFeedAd's load paths and how each one ends at its listener. feedAd
 * builds an ad for a position id and registers a listener whose onAdReady and onAdFailed store
 * into the fields ready and failure. Its other callbacks do nothing. The tests then check the
 * failure code and, for a bidding load, the price.
 */
package com.vivo.mobilead.unified.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.kwad.sdk.api.KsLoadManager;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeFeedAdTest {
    /**
     * Last error passed to onAdFailed; JUnit makes a new instance for each test, so it starts null
     * every time.
     */
    private VivoAdError failure;
    private VivoNativeExpressView ready;

    @Before
    public void setUpTheSdk() {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app", "media");
    }

    private NativeFeedAd feedAd(String positionId) {
        NativeFeedAd ad = new NativeFeedAd(RuntimeEnvironment.getApplication(),
                new AdParams.Builder(positionId).build());
        ad.setAdListener(new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView view) {
                ready = view;
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                failure = error;
            }

            @Override
            public void onAdShow(VivoNativeExpressView view) {
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {
            }

            @Override
            public void onAdClose(VivoNativeExpressView view) {
            }
        });
        return ad;
    }

    @Test
    public void loadAdAsksKuaishouAndPassesOnItsNoAdAnswer() {
        // In this test environment the KsLoadManager request answers with no ad, and its code is
        // expected to reach the listener unchanged.
        feedAd("1234").loadAd();
        assertNull(ready);
        assertEquals(KsLoadManager.ERROR_NO_AD, failure.getCode());
    }

    @Test
    public void biddingLoadWithoutARequestFailsBeforeAsking() {
        NativeFeedAd ad = feedAd("1234");
        // A null request fails the bidding load before anything is asked, and the price read
        // afterwards is -3003.
        ad.loadBiddingAd(null, 0L);
        assertEquals(402130, failure.getCode());
        assertEquals(-3003, ad.getPrice());
    }

    @Test
    public void aPositionThatIsNoNumberFailsTheLoad() {
        // A position id that does not parse as a number fails with the same code, 402130, as the
        // null bidding request.
        feedAd("not-a-number").loadAd();
        assertEquals(402130, failure.getCode());
    }
}
