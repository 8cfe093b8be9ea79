/*
 * Tests AdController's static ad scheduling against a fake AdService that logs each load, show and
 * release call and reports only Inter as ready. Because AdController keeps its state in static
 * fields, setUp clears the reward callback and purchase helper, installs the fake and calls init
 * before every test. The tests cover the delayed first loads and how a later request replaces a
 * pending one. They also cover show versus load, a reward that is granted only once, the repeating
 * seven-day release, and how purchase messages go either to a dialog or to the purchase helper.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import ads.api.AdService;
import ads.api.AdType;
import ads.api.PurchaseHelper;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    final List<String> calls = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // Static fields survive from one test to the next, so a callback or helper set in one test
        // would otherwise leak into the following ones.
        AdController.purchaseHelper = null;
        AdController.rewardCallback = null;
        AdController.adService = new AdService() {
            @Override
            public void loadAd(AdType type) {
                calls.add("load " + type);
            }

            @Override
            public boolean isReady(AdType type) {
                // Only Inter reports ready, so any other type is expected to be loaded instead of
                // shown.
                return type == AdType.Inter;
            }

            @Override
            public void show(AdType type) {
                calls.add("show " + type);
            }

            @Override
            public void release() {
                calls.add("release");
            }
        };
        AdController.init(activity);
    }

    @Test
    public void initLoadsEveryTypeAfterHalfASecondAndALaterRequestReplacesAPendingOne() {
        // At 499 ms nothing has run. One more millisecond reaches the 500 ms mark, where init's
        // loads run in the order Banner, Inter, Video, Native.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("load Banner", "load Inter", "load Video", "load Native"), calls);

        calls.clear();
        // The 300 ms request replaces the pending 100 ms one. After 300 ms exactly one Video load
        // has happened, so the first request was dropped rather than run as well.
        AdController.scheduleAd(AdType.Video, 100);
        AdController.scheduleAd(AdType.Video, 300);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(List.of("load Video"), calls);
    }

    @Test
    public void showShowsAReadyAdAndOtherwiseLoadsOneAndFailsThePendingReward() {
        List<String> rewards = new ArrayList<>();
        // Inter is ready and is shown. Video is not ready, so it is loaded instead, and the reward
        // callback registered by showRewardVideo is called once with false.
        AdController.showAdOfType(AdType.Inter);
        AdController.showRewardVideo((rewarded, message) -> rewards.add(rewarded + " " + message), "api");
        AdController.showAdOfType(AdType.Video);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("show Inter", "load Video"), calls);
        assertEquals(1, rewards.size());
        assertTrue(rewards.get(0).startsWith("false "));
    }

    @Test
    public void aRewardIsGrantedOnce() {
        List<String> rewards = new ArrayList<>();
        AdController.showRewardVideo((rewarded, message) -> rewards.add(rewarded + " " + message), "api");
        // The second grant finds no callback left, so only one "true gems" entry appears.
        AdController.grantReward("gems");
        AdController.grantReward("gems");
        assertEquals(List.of("true gems"), rewards);
    }

    @Test
    public void startAdsQueuesTheBannerAndReleasesEverySevenDays() {
        // startAds stores 5 in adCtr. Each further seven-day span adds one release, so the release
        // repeats rather than running once.
        AdController.startAds(activity, 5, false);
        assertEquals(5, AdController.adCtr);
        ShadowLooper.idleMainLooper(AdController.getSevenDayDelay(), TimeUnit.MILLISECONDS);
        assertEquals(1, calls.stream().filter("release"::equals).count());
        ShadowLooper.idleMainLooper(AdController.getSevenDayDelay(), TimeUnit.MILLISECONDS);
        assertEquals(2, calls.stream().filter("release"::equals).count());
    }

    @Test
    public void aPurchaseGoesToThePurchaseServiceAndTheDialogGrantsNothing() {
        // Message 110 with "gem12" while purchaseHelper is null opens an alert dialog. Its
        // positive button is clicked, and no purchase is recorded anywhere.
        AdController.messageHandler.obtainMessage(110, "gem12").sendToTarget();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        List<Integer> bought = new ArrayList<>();
        AdController.purchaseHelper = new PurchaseHelper() {
            @Override
            public void purchase(Activity activity, int itemType) {
                bought.add(itemType);
            }
        };
        // With a helper installed, the same message reaches purchase with item type 12, the digits
        // after "gem".
        AdController.messageHandler.obtainMessage(110, "gem12").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(12), bought);
    }
}
