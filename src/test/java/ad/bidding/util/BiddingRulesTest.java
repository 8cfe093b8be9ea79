/*
 * Tests the rule helpers that decide whether an ad request may be retried, has timed out, may use
 * the network or has a valid configuration, plus a few key and cache helpers. Robolectric's
 * settable clock makes the timeout checks exact. The per-test reset of preferences lets each test
 * store its own report URL or options without affecting the others.
 */
package ad.bidding.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import ad.bidding.sdk.client.core.ads.AdRequest;
import ad.bidding.sdk.core.common.runtime.AppContext;
import app.ad.bidding.sdk.core.config.UrlConfig;
import app.ad.bidding.sdk.core.model.AdRequestParams;

@RunWith(RobolectricTestRunner.class)
public class BiddingRulesTest {

    @Before
    public void setUp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        PrefsStore.prefs = null; // each test has its own settings
    }

    /**
     * Builds a fresh request with placement p1 and ad unit unit1; the tests then set error codes,
     * slot and app info on it as each case needs.
     */
    static app.ads.bidding.sdk.core.request.AdRequest request() {
        app.ads.bidding.sdk.core.request.AdRequest request = new app.ads.bidding.sdk.core.request.AdRequest();
        request.placementId = "p1";
        request.body.setAdUnitId("unit1");
        return request;
    }

    @Test
    public void adValidatorRetriesOnErrors46And3AndTimesRequests() {
        app.ads.bidding.sdk.core.request.AdRequest request = request();
        // A fresh request has neither code set, so it is not retriable; errorCode 46 or
        // subErrorCode 3 on its own is enough.
        assertFalse(AdValidator.isRetriable(request));
        request.errorCode = 46;
        assertTrue(AdValidator.isRetriable(request));
        request.errorCode = 0;
        request.subErrorCode = 3;
        assertTrue(AdValidator.isRetriable(request));

        // A start time of 0 is never reported as timed out.
        assertFalse(AdValidator.isTimedOut(0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // The clock was moved ahead first so that start is non-zero: no elapsed time is not a
        // timeout, while one more second is.
        long start = SystemClock.elapsedRealtime();
        assertFalse(AdValidator.isTimedOut(start));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(AdValidator.isTimedOut(start));

        long before = System.currentTimeMillis();
        // The request's wall-clock timestamp is put 2000 ms in the past.
        request.timestamp = before - 2000;
        long elapsed = SystemClock.elapsedRealtime();
        List<String> told = new ArrayList<>();
        request.params = new AdRequestParams();
        request.callback = (placementId, params) -> told.add(placementId);
        long reported = AdValidator.reportRequest(request);
        long waited = System.currentTimeMillis() - before;
        // The result is the timestamp's age carried onto the elapsed-realtime clock: if elapsed is
        // 10000, reported must lie between 8000 - waited and 8000, where waited is the wall time
        // the call took.
        assertTrue(reported <= elapsed - 2000 && reported >= elapsed - 2000 - waited);
        // Reporting also calls the request's callback, once, with its placement id.
        assertEquals(List.of("p1"), told);
    }

    @Test
    public void adValidatorAcceptsOnlyTheReportServersHostsAndInstalledApps() {
        // With this report URL stored, only URLs on report.example pass; another host fails, and
        // so does a bare path with no host.
        PrefsStore.getEditor().putString(UrlConfig.URL_KEY, "http://report.example/r").commit();
        assertTrue(AdValidator.isWhitelistedUrl("http://report.example/click"));
        assertFalse(AdValidator.isWhitelistedUrl("http://other.example/click"));
        assertFalse(AdValidator.isWhitelistedUrl("/click"));

        app.ads.bidding.sdk.core.request.AdRequest request = request();
        // Without app info the network is not usable; naming this application's own package makes
        // it usable.
        assertFalse(AdValidator.isNetworkUsable(RuntimeEnvironment.getApplication(), request));
        request.appInfo = new app.ads.bidding.sdk.core.request.AdRequest.AppInfo();
        request.appInfo.packageName = RuntimeEnvironment.getApplication().getPackageName();
        assertTrue(AdValidator.isNetworkUsable(RuntimeEnvironment.getApplication(), request));
    }

    @Test
    public void configValidatorNeedsAppAndSlot() {
        app.ads.bidding.sdk.core.request.AdRequest request = request();
        // The slot info must carry both appId and slotId before the config counts as valid.
        assertFalse(ConfigValidator.isConfigValid(request));
        request.slotInfo = new app.ads.bidding.sdk.core.request.AdRequest.SlotInfo();
        request.slotInfo.appId = "a";
        assertFalse(ConfigValidator.isConfigValid(request));
        request.slotInfo.slotId = "s";
        assertTrue(ConfigValidator.isConfigValid(request));
    }

    @Test
    public void adRequestKeysReadTheSlotsSettingWithDefault50() {
        // With no option stored, banner slot s1 reads 50. The option key is a decoded prefix
        // followed by the slot id; setting it to 7 changes the banner result, while the fullscreen
        // interstitial type for the same slot still reads 50.
        assertEquals(50, AdRequestKeys.getRequestKey(AdRequest.UNIFIED_BANNER, "s1"));
        AppContext.getInstance().getSettings().setOption(
                app.crypto.strings.StringDecryptor.decodeAndDecrypt(new byte[]{}, 166) + "s1", 7);
        assertEquals(7, AdRequestKeys.getRequestKey(AdRequest.UNIFIED_BANNER, "s1"));
        assertEquals(50, AdRequestKeys.getRequestKey(AdRequest.UNIFIED_INTERSTITIAL_FULLSCREEN, "s1"));
    }

    @Test
    public void adUtilsCachesNothingWhenTheNativeLookupFails() {
        // In this test environment the lookup fails, and the key must then be absent from
        // resultCache.
        AdUtils.cacheResult("key", 5);
        assertFalse(AdUtils.resultCache.containsKey("key"));
    }

    @Test
    public void viewActionsTrackUnderTheUnitsKey() {
        // The result is the given prefix, a colon and the request's unit id: x and unit1 give
        // x:unit1.
        assertEquals("x:unit1", ViewActions.dispatchRequest("x", request()));
    }
}
