/*
 * Drives ad and purchase requests for a game by posting numbered messages to a Handler on the main
 * looper, so ad work runs on the UI thread whichever thread calls in. init must run first: it
 * stores the Activity, builds the handler and queues a preload of every ad type. Until then the
 * scheduling methods that check for the handler return silently, while schedulePostInter would
 * throw. The handler sends each code to an AdManager position, to the optional AdService or to the
 * purchase path. Reward state lives in static fields: showRewardVideo stores the callback, and
 * grantReward or notifyRewardFailed consumes and clears it.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import celb.utils.MLog;
import celb.work.ADType;
import celb.work.AdManager;
import celb.work.Adpos.AdTypeImpl;

import java.util.HashMap;

import ads.api.AdType;
import ads.api.AdService;
import ads.api.PurchaseHelper;
import ads.api.RewardCallback;
import ads.reward.RewardHelper;

/**
 * 说明：广告控制器;
 */
public class AdController {
    public static Handler messageHandler;
    public static Activity activity;
    public static AdService adService;
    public static PurchaseHelper purchaseHelper;
    public static RewardHelper rewardHelper;
    public static RewardCallback rewardCallback;
    /**
     * Overwritten by setAdCtr with the id passed to startAds.
     */
    public static int adCtr = 1048044;
    /**
     * Appended after "gameapi-" as the source tag for messages 114, 115 and 116; showRewardVideo,
     * showPostInter and schedulePostInter set it.
     */
    public static String gameApiSuffix = "";
    /**
     * Position shown when message 115 fires; it is written just before 115 is queued, so the
     * delayed message reads the latest value.
     */
    public static String currentPosName = "intervalmainmenu";

    static {
        new HashMap<>();
    }

    public static void init(Activity activity) {
        AdController.activity = activity;
        messageHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Codes: 110 purchases the item id in obj, 111 is ignored, 114 to 116 show
                // AdManager positions, 117 to 121 preload the AdType carried in obj, 290 destroys,
                // 1161 shows a native ad and 2114 hides banners.
                switch (message.what) {
                    case 110:
                        onPurchaseRequested((String) message.obj);
                        return;
                    case 111:
                        return;
                    case 114:
                        AdManager.instance().showPosAds("banner", "gameapi-" + gameApiSuffix);
                        return;
                    case 115:
                        AdManager.instance().showPosAds(currentPosName, "gameapi-" + gameApiSuffix);
                        return;
                    case 116:
                        AdManager.instance().showPosAds("buff_mfzs", "gameapi-" + gameApiSuffix);
                        return;
                    case 117:
                    case 118:
                    case 119:
                    case 120:
                    case 121:
                        preloadAd((AdType) message.obj);
                        return;
                    case 290:
                        destroy();
                        return;
                    case 1161:
                        showAd(AdType.Native);
                        return;
                    case 2114:
                        // Both the default SKU and its banner implementation may be null; a null
                        // SKU skips the hide and the log, and a null banner skips only the hide.
                        if (AdManager.instance().getDefaultSKU() != null) {
                            AdTypeImpl position = AdManager.instance().getDefaultSKU().getAdTypeImpl(ADType.Banner);
                            if (position != null) {
                                position.hidden();
                            }
                            MLog.info(AdController.class.getSimpleName(), "banners hidden is call ");
                        }
                        return;
                    default:
                        return;
                }
            }
        };

        // AdType.All maps to code 121, so after 500 ms preloadAd loads banner, interstitial, video
        // and native in one pass.
        scheduleAd(AdType.All, 500);
    }

    public static long getSevenDayDelay() {
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms.
        return 604800000L;
    }

    public static void release() {
        if (adService != null) {
            adService.release();
        }

        // Message 290 calls destroy, which calls release again, so while the handler lives the
        // service is released and re-armed about once a week.
        scheduleDestroy();
    }

    /**
     * Each type gets its own code, so the removeMessages call in scheduleAd cancels only a pending
     * load of the same type; any other type, such as All, falls to 121.
     */
    public static int getMessageWhat(AdType adType) {
        switch (adType) {
            case Banner:
                return 117;
            case Inter:
                return 118;
            case Video:
                return 120;
            case Native:
                return 119;
            default:
                return 121;
        }
    }

    public static void destroy() {
        release();
    }

    public static void scheduleDestroy() {
        if (messageHandler == null) {
            return;
        }
        // Removing first keeps at most one pending destroy, so repeated calls push the deadline
        // back instead of stacking.
        messageHandler.removeMessages(290);
        messageHandler.sendEmptyMessageDelayed(290, getSevenDayDelay());
    }

    public static void onPurchaseRequested(String itemId) {
        showPurchaseDialog(itemId);
    }

    public static void onApplicationCreate(Application application) {
        if (adService != null) {
            adService.init(application);
        }
    }

    public static void showPurchaseDialog(String itemId) {
        if (purchaseHelper != null) {
            // With a purchase helper the numeric type from the item id is passed straight on and
            // no dialog is shown.
            purchaseHelper.purchase(activity, itemIdToType(itemId));
            return;
        }

        // The fallback dialog needs a non-null activity, so init must have run.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("购买宝石");
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Without a purchase service nothing can be paid, so nothing is granted.
                AdController.itemIdToType(itemId);
            }
        });

        builder.create().show();
    }

    public static int itemIdToType(String itemId) {
        // The item's type is the number in its id.
        String digits = itemId == null ? "" : itemId.replaceAll("\\D", "");
        // Example: "gem05" becomes "05" and then 5; null or an id without digits gives 0, and more
        // digits than an int holds makes parseInt throw NumberFormatException.
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static boolean isAdsDisabled() {
        return false;
    }

    public static void preloadAd(AdType adType) {
        loadAds(adType);
    }

    public static void runOnUi(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextUtils.isEmpty(message);
            }
        });
    }

    public static void showRewardVideo(RewardCallback reward, String gameApi) {
        // The callback waits here until grantReward or notifyRewardFailed consumes it; a second
        // call before then replaces the first, which never hears back.
        rewardCallback = reward;
        gameApiSuffix = gameApi;
        AdManager.instance().showPosAds("buff_mfzs", gameApi);
    }

    public static void showPostInter(String posName, String gameApi) {
        MLog.info("show postInter:", posName);
        // Without a handler the call does nothing and leaves the stored position and suffix
        // unchanged.
        if (messageHandler != null) {
            gameApiSuffix = gameApi;
            currentPosName = posName;
            // Cancel then re-post, so a burst of calls shows one interstitial 500 ms after the
            // last.
            messageHandler.removeMessages(115);
            messageHandler.sendEmptyMessageDelayed(115, 500L);
            return;
        }
    }

    public static void loadAds(AdType adType) {
        if (adService == null) {
            return;
        }
        // All is expanded into the four concrete types, so each loadAd call here passes a single
        // type.
        if (adType == AdType.All) {
            adService.loadAd(AdType.Banner);
            adService.loadAd(AdType.Inter);
            adService.loadAd(AdType.Video);
            adService.loadAd(AdType.Native);
            return;
        }
        adService.loadAd(adType);
    }

    public static void scheduleMainMenuAd() {
        currentPosName = "intervalmainmenu";
        schedulePostInter("intervalmainmenu", 500);
    }

    public static void scheduleBanner(long ms) {
        if (messageHandler == null) {
            return;
        }
        // isAdsDisabled returns false, so the banner is always queued when a handler exists.
        if (!isAdsDisabled()) {
            messageHandler.removeMessages(114);
            messageHandler.sendEmptyMessageDelayed(114, ms);
        }
    }

    public static void grantReward(String message) {
        RewardCallback callback = rewardCallback;
        if (callback != null) {
            if (rewardHelper != null) {
                // The helper is told with a fixed 0 before the game callback runs.
                rewardHelper.notifyReward(new Integer(0));
            }
            callback.onReward(true, message);
        }
        // Cleared even when no callback was set, so each stored callback receives at most one
        // result.
        rewardCallback = null;
    }

    public static void requestMainMenuAd(String mainmenu) {
        // The argument is ignored; the position is fixed to intervalmainmenu.
        scheduleMainMenuAd();
    }

    public static void scheduleAd(AdType adType, long ms) {
        if (messageHandler == null) {
            return;
        }
        if (!isAdsDisabled()) {
            Message message = new Message();
            message.what = getMessageWhat(adType);
            message.obj = adType;
            // Replaces any pending load of the same type, so only the last delay counts.
            messageHandler.removeMessages(message.what);
            messageHandler.sendMessageDelayed(message, ms);
        }
    }

    public static void notifyRewardFailed(String failedReason) {
        // The callback below is invoked directly on the calling thread, not through the handler.
        runOnUi(failedReason);
        RewardCallback callback = rewardCallback;
        if (callback != null) {
            callback.onReward(false, failedReason);
        }

        rewardCallback = null;
    }

    public static void scheduleHideBanners() {
        if (messageHandler == null) {
            return;
        }
        messageHandler.removeMessages(2114);
        // The hide runs 500 ms later on the UI thread; a newer request replaces a pending one.
        messageHandler.sendEmptyMessageDelayed(2114, 500L);
    }

    public static boolean isRewardVideoReady() {
        // Readiness is asked of the AdManager reward position, not of AdService, so it can differ
        // from canShowAd(AdType.Video).
        boolean ready = AdManager.instance().isVideoReady("buff_mfzs");
        MLog.info(AdController.class.getSimpleName(), "isVideoReady for [buff_mfzs], return: " + ready);
        return ready;
    }

    public static boolean canShowMainMenuAd() {
        return AdManager.instance().canShow("intervalmainmenu");
    }

    public static void showAd(AdType adType) {
        showAdOfType(adType);
    }

    public static void startAds(Activity activity, int idToShow, boolean isNavigation) {
        setAdCtr(idToShow);

        if (adService != null) {
            // Starting the service also arms the seven-day release timer.
            adService.start(activity, idToShow, isNavigation);
            scheduleDestroy();
        }

        // The first banner is queued 30 s after start, whether or not a service is set.
        scheduleBanner(30000L);
    }

    public static void setAdCtr(int idToShow) {
        adCtr = idToShow;
        Log.e("Holo_Debug", "ads_ctr " + adCtr);
    }

    public static void schedulePostInter(String position, Integer ms) {
        MLog.info("show postInter:", position);
        // Unlike showPostInter, the position also becomes the suffix, so the tag reads "gameapi-"
        // plus the position; the handler is used unchecked, so a call before init, or a null ms,
        // throws NullPointerException.
        gameApiSuffix = position;
        currentPosName = position;
        messageHandler.removeMessages(115);
        messageHandler.sendEmptyMessageDelayed(115, ms.intValue());
    }

    public static boolean canShowAd(AdType adType) {
        // Returns false when no service is set, without asking anything else.
        if (!isAdsDisabled() && adService != null) {
            return adService.isReady(adType);
        }

        return false;
    }

    public static void showAdOfType(AdType adType) {
        if (!isAdsDisabled()) {
            if (adService == null) {
                new StringBuilder().append("Attemt show Ads ").append(adType.toString());
                return;
            }

            // check can show
            if (canShowAd(adType)) {
                adService.show(adType);
            } else {
                // A miss starts a load so a later attempt may succeed; for video the pending
                // reward callback is failed at once with a message for the user.
                adService.loadAd(adType);

                if (adType == AdType.Video) {
                    notifyRewardFailed("暂无广告，请稍候再试！");
                }
            }
        }
    }
}
