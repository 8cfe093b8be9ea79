/*
 * Unity player activity in which every method except the static access$ helpers is native,
 * including the overridden Android lifecycle, key, touch and result callbacks. The Java side
 * therefore holds only state and entry points. Class initialization calls vrvyLr.classes3Init0
 * first, then builds one LifecycleOwner and wraps it in an AdUnit shared by all instances. Each
 * instance carries a decoded TAG, a click count with its start time, a result listener and three
 * public lists. Other classes reach the private parts through the access$ helpers. Three methods
 * receive EventBus events on the main thread, chosen by event type.
 */
package com.eldaza;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.vrvyLr;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.zza.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.nativecore.callback.Reporter;
import app.sdk.model.AdUnit;
import app.model.ResultHolder;
import app.model.SdkResultListener;
import app.model.TaskInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SdkGameActivity extends UnityPlayerActivity implements IStart {

    /**
     * This owner is created once in the static block, before GAME_LIFECYCLE wraps it. Its
     * getLifecycle is native and marked as never returning null.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER;
    /**
     * A single AdUnit shared by every activity instance and handed out by access$000. It exists as
     * soon as class initialization completes.
     */
    private static final AdUnit GAME_LIFECYCLE;

    /**
     * Decoded by StringDecoder.decode from the byte array and integer key. Because the field is
     * not static, each new instance decodes it again. Other classes read it through access$100.
     */
    private String TAG = StringDecoder.decode(new byte[]{120, 22, 127, 40, 74, 11, 104, 28, 117, 3, 106, 30, 103}, 45);

    /**
     * Both fields start at zero on each new instance. Classes outside this one read and write them
     * through access$400/access$402 and access$300/access$302.
     */
    private int clickTime;
    private long clickStartTime;

    /**
     * Starts as null and is public, so anything holding the activity can set or replace it.
     */
    public SdkResultListener gameManager;

    /**
     * These three lists are created empty per instance and exposed as public mutable ArrayLists.
     * ArrayList is not synchronized, so use from more than one thread needs outside locking.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    public ArrayList<String> tradeList = new ArrayList<>();
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    static {
        // Static code runs top to bottom, so this call completes before the LifecycleOwner and
        // AdUnit below are constructed.
        vrvyLr.classes3Init0(468);
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                // The anonymous class runs this once, when the new expression above first
                // initializes it.
                vrvyLr.classes3Init0(419);
            }

            // The LifecycleOwner contract requires a non-null Lifecycle, which @NonNull records.
            // The AdUnit receives the owner itself, not a Lifecycle captured now.
            @Override
            @NonNull
            public native Lifecycle getLifecycle();
        };
        // Java requires LIFECYCLE_OWNER to be assigned before it is read here, so these two
        // statements cannot be swapped.
        GAME_LIFECYCLE = new AdUnit(LIFECYCLE_OWNER);
    }

    // Static accessors for private members.
    public static AdUnit access$000() {
        // Returns the same object on every call, because the field is static final.
        return GAME_LIFECYCLE;
    }

    public static String access$100(SdkGameActivity activity) {
        // Each activity has its own TAG copy, but all are decoded from the same bytes.
        return activity.TAG;
    }

    public static UnityPlayer access$200(SdkGameActivity activity) {
        // mUnityPlayer is protected in UnityPlayerActivity. This lets classes in this package that
        // are not subclasses reach it.
        return activity.mUnityPlayer;
    }

    public static long access$300(SdkGameActivity activity) {
        // Returns zero until access$302 has stored a value.
        return activity.clickStartTime;
    }

    public static long access$302(SdkGameActivity activity, long clickStartTime) {
        // Stores the value and then returns it, so a caller can use it like an assignment
        // expression. For example, t = access$302(a, 5000) leaves both the field and t at 5000.
        activity.clickStartTime = clickStartTime;
        return clickStartTime;
    }

    public static int access$400(SdkGameActivity activity) {
        return activity.clickTime;
    }

    public static int access$402(SdkGameActivity activity, int clickTime) {
        // Works like access$302. For example, access$402(a, access$400(a) + 1) raises the count
        // from 2 to 3 and yields 3.
        activity.clickTime = clickTime;
        return clickTime;
    }

    /**
     * The native methods from here on have no Java bodies, so null handling, threading and return
     * values come from their native implementation. Java callers depend only on these signatures.
     */
    public native boolean isExistModule(String name);

    public native void setNodeInfo(String param);

    public native String getAppid();

    /**
     * Also overloaded as setGameSystemUrl(String, String); the argument count alone picks the
     * variant.
     */
    public native void setGameSystemUrl(String url);

    public native void requestGetNodeInfoCallUnity();

    public native String getAutoNodeInfo();

    public native void requestGetSceneNameCallUnity();

    public native String getPrjid();

    public native String getCLsn();

    public native String getLsn();

    public native String getUuid();

    public native String getVerName();

    public native String getSignature();

    public native String getPkgName();

    public native String getAppName();

    public native void setALiYunUpData(String param);

    public native boolean getAuditSwitch();

    public native String getAppKey();

    public native String getAndroidId();

    public native String getChannel();

    public native String getSubChannel();

    public native String getLaunchOption();

    public native String getDnid();

    /**
     * getRemoteUrl and getHostUrl both take a (domain, path) pair of Strings. Swapping the two
     * arguments still type-checks and shows up only at run time.
     */
    public native String getRemoteUrl(String domain, String path);

    public native String getHostUrl(String domain, String path);

    public native String getOpenGLVersion();

    public native int getCurBatteryLev();

    public native int getMusicVolume();

    public native String getWifiSSID();

    public native String getConfigVigameValue(String key);

    public native String getConfigValue(String key);

    public native int getNetState();

    public native String getImei();

    public native String getImsi();

    public native int getMarketType();

    public native void getHbGroupMsg(int type, String data);

    public native String consumePayOrder(String orderId);

    public native String getLanguage();

    /**
     * The two gameSystemReport overloads differ only in the fifth parameter, String or HashMap. A
     * literal null there matches both and needs a cast such as (String) null to compile.
     */
    public native void gameSystemReport(String url, int code, int status, int type, String data, String extra, String tag);

    public native void gameSystemReport(String url, int code, int status, int type, HashMap<String, String> params, String extra, String tag);

    public native void gameSystemQuery(String url);

    /**
     * The two 12-argument gameSystemQuery forms differ only at the ninth parameter, a String extra
     * or a HashMap params. A bare null there is ambiguous in the same way as in gameSystemReport.
     */
    public native void gameSystemQuery(String url, String deviceId, String sdkId, String oldId, int channelId, int code, int status, int type, String extra, String token, String openId, String tag);

    public native void gameSystemQuery(String url, String deviceId, String sdkId, String oldId, int channelId, int code, int status, int type, HashMap<String, String> params, String token, String openId, String tag);

    public native void gameSystemBind(String bindTo, String deviceId, String sdkId, String oldID, String targetID, int code);

    /**
     * This is the only 12-argument gameSystemLogin; a String fourth argument comes before the two
     * ints. The other two overloads take 11 arguments, so the argument count separates this one
     * from them.
     */
    public native void gameSystemLogin(String deviceID, String sdkID, String oldID, String sDKAccessToken, int sdkID_int, int oldID_int, int code, int status,
                                       HashMap<String, String> otherParams, String expireTime, String accessToken, String openId);

    public native void gameSystemLogin(String deviceID, String sdkID, String oldID, int sdkID_int, int oldID_int, int code, int status,
                                       HashMap<String, String> otherParams, String expireTime, String accessToken, String openId);


    /**
     * Shares its 11-argument count with the HashMap form above, so the eighth argument's type
     * decides. A String there binds here, and a HashMap binds to the other form.
     */
    public native void gameSystemLogin(String deviceID, String sdkID, String oldID, int sdkID_int, int oldID_int, int code,
                                       int status, String expireTime, String accessToken, String openId, String refreshToken);

    public native void gameSystemRegister(String deviceID, String sdkID, String oldID, int sdkID_int, int oldID_int, int code, int status, HashMap<String, String> otherParams, String expireTime, String accessToken, String openId);

    public native void getLoginNoticeConfig();

    /**
     * Android throws SuperNotCalledException if an override of onResume does not reach
     * super.onResume. The same rule holds for onCreate, onStart, onPause, onStop and onDestroy
     * below.
     */
    @Override
    public native void onResume();

    public native void getSurveyVerForNet();

    public native boolean identityCardVerification(String sdkGUID);

    public native void checkAndShowDialogIfBlacklist();

    public native String getCustomSwitch(String channelId);

    public native void reportUserDataCallUnity(String gUrl, int bServerStatus, String result);

    public native int getVideoLimitOpenNum();

    public native String getIp();


    public native void upLoadFile(String jsonData, String mediaFileData);

    public native void getReportUserData();

    public native void openUserAgreementNoCompany();

    public native void kafkaReport(int type, String data);

    public native String getXyxConfigString();

    public native void requestXyxConfig(String appID);

    public native void ohayooSetInitCallback();

    public native void ohayooInitCallBack(String uid, String skey, String gtoken, String tbYyb, String userId);

    public native void ohayooGetAbConfig(String appID);

    public native String getAssetsFileData(String fileName);

    public native void getMailConfig(String channelId);

    public native void setConsumeOrderSwitch(boolean useConsumeOrder);

    public native void replenishmentPayOrder();

    public native void getLostOrderDataV3();

    public native void getLostOrderData();

    public native boolean getConsumeOrderSwitch();

    public native void TJUse(String item, int num, double price);

    public native void setPayWxFirst();

    public native void gameHolidays();

    public native void init();

    public native void getCashConfig();

    /**
     * The three openFeedback overloads are selected by argument count: no arguments, one String,
     * or two Strings.
     */
    public native void openFeedback();

    public native void openFeedback(String feedbackUrl);

    public native void openFeedback(String title, String biId);

    public native void openQuestionnaire(String disableQuestionnaireTime);

    public native void getBlackConfig(String ip);

    public native String getCountry();

    public native String getCity();

    public native void pullLaunchAppList(String list);

    public native String getDefaultFeeInfo();

    /**
     * getDefaultFeeItem also has a String overload further down. getDefaultFeeItem(3) binds here,
     * while getDefaultFeeItem("3") binds to the String form.
     */
    public native String getDefaultFeeItem(int id);

    public native String getBuyUserId();

    public native String getFeeInfoByType(int orderType);

    public native boolean checkHasCutout();

    public native String getScreenSafeRect();

    public native void setGameSystemUrl(String versionApproveUrl, String realVersionApproveUrl);

    public native boolean isSupportSocialAgent(int targetItem);

    public native void login(int loginType);

    public native void loginAndGetUserInfo(int loginType);

    /**
     * EventBus delivers each posted TaskInfo here on the main thread, and only while this object
     * is registered with the bus. Long work in the body holds up the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(TaskInfo taskInfo);

    public native boolean CDKeyIsSupport();

    public native void useCDKey(String cdkey);

    public native void openWxCustomer(String curOrderno, String curOrderuid);

    public native void pvpBindWX(String bindWxUrl, String userId, String sdkToken);

    public native void pvpGameStart(String url);

    public native void pvpAdReport(int count);

    public native void pvpTicketReport(int score, int points);

    public native void pvpWithDrawList(int uid, int limit);

    public native void pvpWithDraw(String moneyType);

    public native void pvpLogin(String appId, String sdkId, String serverUrl);

    public native void pvpReceiveAward(String prizeType);

    public native void getWeChatInfo(int loginType);

    public native boolean redeemEnable();

    public native void inviteLogin();

    public native void inviteShare();


    public native void inviteVisit();

    public native void getInviteInfo();

    public native void getInviteDevoteList(int code, int newIndex);


    public native void getInviteDrawList(int code, int newIndex);

    public native void inviteGetRankInfo();

    public native void inviteADReport(int listType);

    public native void invitePassReport(int listType);

    public native void inviteWithDraw(int listType, float newIndex);

    public native void inviteBindWX(String bindWxUrl, String userId, String sdkToken, String sdkId);

    public native void netCashGetUserInfo(String bindWxUrl, String userId);

    public native void netCashGetWithDrawConfig();

    public native void netCashGetCoins();

    public native void netCashEnterWallet();

    public native void netCashBindWX(String bindWxUrl, String userId, String sdkToken, String sdkId);

    public native void netCashBindAL(String bindUrl);

    public native void netCashAliWithDraw(String bindWxUrl, String userId, String sdkToken, float code, String sdkId, String vcode, String alipayTransferUrl);

    public native void netCashWXLogin(String bindWxUrl, String userId, String sdkToken, String sdkId);

    public native void netCashLogin();

    public native void netCashGetNewWithDraw(String bindWxUrl, String userId, float code);

    /**
     * netCashGetRequireWithDraw is overloaded on its third parameter. An int such as 5 binds to
     * the int form declared next, and 5f binds to this float form. netCashGetNewWithDraw has only
     * the float form, so an int passed there widens to float.
     */
    public native void netCashGetRequireWithDraw(String bindWxUrl, String userId, float code);

    public native void netCashGetRequireWithDraw(String bindWxUrl, String userId, int type);

    public native void netCashCustomWithDraw(String type,
                                             float amount);

    public native void accountLevelUnity(String blackUserType);

    public native void checkOrderId(String reportInitUrl);

    public native int authState();


    public native void cashMoney(int moneyType, String gameId, String libType, float
            source, int useUser);

    public native void getUserInfoResultCallUnity(boolean flag, String openId);

    public native String getOaid();

    public native void getUserInfo(int from);

    public native void test();

    public native int openDeepLink(String deepLink);

    public native void setPayZfbFirst();

    public native int getDefaultPayType();

    public native int getGiftCtrlFlagUse(int type);

    public native void getOrderData(String orderId);

    public native boolean isSupportExit();

    public native int getButtonType(int type);

    public native boolean isPayReady();

    public native boolean getKeyEnable();

    public native void onPageStart(String viewName);

    public native void onPageEnd(String viewName);

    public native void applicationExit();

    public native void exposure(String plc, String exposureParams);

    /**
     * EventBus matches subscribers by parameter type, so a posted ResultHolder lands here and a
     * posted String goes to event(String). Both run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(ResultHolder resultHolder);

    public native void initGameConfig(int gameconfigNum);

    public native void getAccountLevel();

    public native void xyxAdClickExposure(boolean clicked, String placementId);


    public native void getAccountInfo();

    public native void getSurveyWinConfig();

    public native void getQuestionWinConfig();

    public native void setHideAdFlag(int shouldHideAd);

    public native int getQuestionResState();

    public native int getSurveyResState();

    public native int getHideAdFlag();

    public native String getNativeData(String url);

    public native boolean isAdBeOpenInLevel(String adPosition, int level);

    public native boolean isAdTypeExist(String adType);

    /**
     * openAd also has a one-argument form lower down. The four int settings are only reachable
     * through this overload.
     */
    public native void openAd(String plc, int isHorizontalH5, int coin, int windowStyle, int specialData);

    public native void setTjParameter(String tjParam);

    public native void openExitGame();

    /**
     * share(HashMap) is a separate overload, so share(null) is ambiguous and needs a cast.
     */
    public native void share(String title);

    public native void openUrl(String plc);

    public native void requestInviteInfoCallUnity(int music, String region, String newHelpIndex);

    public native void getProdouctDataV3();

    public native void closeAccount();

    public native void getUserSysInfo(final String info);

    @Override
    public native void onBackPressed();

    /**
     * savedInstanceState is null on a fresh launch. It is non-null when Android recreates the
     * activity, for example after the process was killed in the background.
     */
    @Override
    public native void onCreate(final Bundle savedInstanceState);

    /**
     * permissions and grantResults are parallel arrays of equal length. Each grantResults entry is
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission at the same index,
     * and both arrays can be empty when the request is interrupted.
     */
    @Override
    public native void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults);

    @Override
    public native void onDestroy();

    /**
     * Called with false when a dialog or another window takes input focus and with true when focus
     * returns. It can change without any onPause or onResume.
     */
    @Override
    public native void onWindowFocusChanged(final boolean hasFocus);

    /**
     * Returning true consumes the key event. Returning false leaves it to the next handler, and
     * the base Activity's own key handling runs only if super is called.
     */
    @Override
    public native boolean onKeyDown(final int keyCode, final KeyEvent event);

    @Override
    public native boolean onKeyUp(final int keyCode, final KeyEvent event);

    @Override
    public native void onPause();

    /**
     * Android calls this only for changes the manifest lists in this activity's configChanges. Any
     * other configuration change recreates the activity instead.
     */
    @Override
    public native void onConfigurationChanged(final Configuration newConfig);

    public native void getProdouctData();

    public native void registerBoxCallback(final Reporter callback);

    @Override
    public native void onStart();

    @Override
    public native void onStop();

    public native void getIntegralData();

    /**
     * getIntent() keeps returning the launching Intent unless setIntent is called with this new
     * one.
     */
    @Override
    public native void onNewIntent(final Intent intent);

    /**
     * requestCode is the value given to startActivityForResult. resultCode is usually RESULT_OK
     * (-1) or RESULT_CANCELED (0), and data may be null.
     */
    @Override
    public native void onActivityResult(final int requestCode, final int resultCode, final Intent data);


    public native void sumbitRankData(String rankId, int score, int level, int type, int extra);

    public native void AdClickedCall(String ads);

    public native void openQuestionH5(String gameResultJson);

    public native void setGameName(String name);

    public native void onAdStart(boolean code, String ads);

    public native void msgAdResultCall(String params);


    public native void setSceneName(String name);

    public native void showTipDialog(String title, String message);

    public native void startLevel(String level);

    public native void finishLevel(String level, String info);

    public native void failLevel(String level, String info);

    public native void updateADCfg();

    public native boolean isAdReady(String plc);

    public native boolean isBillingPointExist(String id);

    public native void openActivityWeb(String path, String params);

    public native void openActivityNotice();

    public native void downloadApp(String url);

    public native void openInnerUrl(String url);

    public native void getGameNoticeConfig();

    public native boolean openNotificationSettings();

    public native long getElapsedRealtime();

    public native void shockPhone();

    public native String wordFilter(String key);

    public native void openDB();

    public native void reportUserData(String score);

    public native boolean isPatch();

    public native void getUnshippedOrderListInThread();

    public native void updateOrderState(String orderID);

    public native String getTasksActvitys();

    public native boolean isMoreGameBtn();

    public native void reportIntegral(String chapter);

    public native void setCommonParameter(String url);

    public native String nativeGetConfigString();

    public native void showPayFailDialog();

    /**
     * TJCustomEvent(String, String) and the HashMap form below collide on a literal null second
     * argument. The one-argument form is picked by count alone.
     */
    public native void TJCustomEvent(String eventId, String labelId);

    public native void TJCustomEvent(String eventId);

    public native void TJCustomEvent(String eventId, HashMap<String, String> labelIds);

    public native boolean grantedPermission(String permission);

    public native int openZfbDp();

    public native String getUnshippedOrderList();

    public native void unshippedCallUnity(String orderStatus, String unityUrl);

    public native void getDhmInfo(String areaString);

    public native String getAdPositionParam(String url, String key);

    public native void openSurveyH5(String gameResultUrl);

    public native void requestQuestionCallUnity(String gateRandomUrl, String appkey);

    public native void requestSurveyCallUnity(String gateRandomUrl, String appkey);

    public native String getUpdateInfo();

    public native void getChatList();

    public native void abConfigCallUnity(String abtestInfo);

    public native void coolSplashCallUnity(String channelId, String fileUrl);

    public native void boxCallUnity(int isUseBox, String boxInfo);

    public native void questionnaireUnity(boolean useQuestionnaire);

    public native void authCertifyCallUnity(String userPaths);

    public native void requestGameParamCallUnity(String gameId, int stepCount);

    public native void requestApkUpdateCallUnity(String resolutionInfo);

    public native void requestCDKeyCallUnity(String adList, String productId, String advertisingUrl);

    public native void requestCashInfoCallUnity(int tab, int code, String tjModule);

    public native void requestNetCashInfoCallUnity(int discountId, String discountName, String clientId);

    public native void openActivityPage();

    public native void openWxCustomerResultCallUnity(String vidPicBase64, String serverUrl);

    public native void openMiniProgram(String topicId, String path);

    public native void openAuth();

    public native void openAutoPos(String type);

    public native void closeAutoPos(String type);

    public native void closeAd(String plc);

    public native void openClientCenter(String phoneNum, String title, boolean hasAdClick);

    public native void closeMSGAD(String plc);

    public native void openMarketPlus(String reportInitUrl, String shareStr);

    public native void openNewIntegralActivity(String channel);

    public native void openNewIntegralActivityV3(String url);

    public native void OpenWebGLGame(String gameId);

    public native String getDefaultFeeItem(String feeId);

    /**
     * Every String posted to the bus reaches this method while the activity is registered,
     * whatever its source, because EventBus dispatches on type alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String message);

    public native void setTrackArtifact(String jsonUrl);

    /**
     * Sees each touch before any view does. Views, including the Unity player, receive the event
     * only if super.dispatchTouchEvent is called, and a true return marks it consumed.
     */
    @Override
    public native boolean dispatchTouchEvent(final MotionEvent event);

    public native void d(String tag, String message);

    public native void getVerForNet();

    public native int[] GetPayList();

    public native void getOrderDataV3(String orderId);

    public native String[] GetLostTradeIdList();

    public native String[] GetLostTradeInfoList();

    public native void reportBalance(final int type, final int balance);

    public native void ClearPayList(int payId);

    /**
     * netCashWithdraw has a two-argument (int, float) form below; the presence of the leading
     * String picks this one.
     */
    public native void netCashWithdraw(String moneyType, int type, float amount);

    /**
     * The six-argument openYsAd inserts hasInterstitial before specialData. Every argument after
     * the id is an int, so shifting one compiles silently and changes its meaning.
     */
    public native void openYsAd(String id, int type, int coin, int windowStyle, int specialData);

    public native void openYsAd(String id, int type, int coin, int windowStyle, int hasInterstitial, int specialData);

    public native void requestPermissions(String callbackCode);

    public native void share(final HashMap<String, String> params);

    public native void netCashLimitWithdraw(final String moneyType, final int type, final float amount);

    public native void updateOrderStateV3(final String orderId);

    public native void reportAbTestAction(final String action);

    public native void netCashQuickAward(final int type, final String info, final int count);

    public native void netCashLimitWithdraw(final int type, final float amount);

    public native void netCashWithdraw(final int type, final float amount);

    public native void hideUpdateWin();

    public native void setAuthForceClose(final boolean forceClose);

    public native void notifyNotification(final int id, final String content, final long delay, final int type, final HashMap<String, String> extras);

    public native void requestHbGroupInfoCallUnity(int mqtBack, String plcID, String adFailTime);

    public native void AdResultCall(final boolean success, final TaskInfo taskInfo);

    public native void PayResultCallUnity(String result, String orderId, String payId, String message);

    public native void openPrivacyPolicy();

    public native void showToast(final String toast);

    public native void setDomainType(int domainType);

    public native void netCashWithDrawCoins(String moneyType, int type, float amount);

    public native void openDialogWeb(String title, String urls);

    public native void showCdKeyDialog(String clientId);

    public native void openIntegralActivity();

    public native void reportUserGameInfo(String roleId, String roleName, int level, String serverId, String serverName, String extra, int vipLevel, int power, String tag);

    public native void netCashGetRecordRequire(String listUrl);

    public native void requestAliyunOSSCallUnity(final String result, final boolean success);

    /**
     * orderPay overloads resolve on the static argument types. orderPay(2, 1) binds to (int, int),
     * orderPay("2", 1) binds here, and orderPay("a", "b") binds to (String, String). orderPay(map)
     * and orderPay(2, map) are the HashMap forms.
     */
    public native void orderPay(String aid, int buyChannel);

    public native void netCashGetPiggly();

    public native void showMsgAD(String tipsId, String advertisingUrl);

    public native void orderPay(String url);

    public native void netCashAwardCoins(int netCashAwardCoins);

    public native void setLogFlag(final boolean enabled);

    public native void setAccountId(final String accountId);

    public native void setDebug(boolean debugFlag);

    public native void openAppraise();

    public native String getRedPacketSwitch();

    public native void openRank();

    /**
     * This int-first form has a String-first twin, orderPay(String, int, String). Likewise, the
     * (int, int, int, String) form pairs with (String, int, int, String).
     */
    public native void orderPay(int orderType, int buyChannel, String orderName);

    public native void requestPushInfoCallUnity(final boolean enabled);

    public native void requestPvpInfoCallUnity(int orderId, String chapterName, String chapterParams);

    public native void shockPhoneTime(final long duration);

    public native void certification(String gameUrl, String loginUrl);

    public native void orderPayWithType(String orderId, int buyChannel, int cashId, String orderType);

    /**
     * Differs from the int-first eight-argument orderPay only in the first parameter. A null first
     * argument binds here, because null cannot become an int. Adding a ninth String selects the
     * tag-taking forms.
     */
    public native void orderPay(String gameId, int buyChannel,
                                String gameType, String caseId,
                                int amount, String userId, String userName, String extra);

    public native void orderPay(int orderType, int buyChannel, int payType, final String orderName);

    public native void openMoreGame();

    /**
     * Static, so it is called without any activity instance.
     */
    public static native void contentLayoutMoveUp();

    /**
     * Private, so only methods of this class can call it, native ones included. It takes the three
     * values onRequestPermissionsResult receives, plus an int.
     */
    private native void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int type);

    public native void ClearTradeIdList(String tradeId);

    public native void ClearTradeInfoList(String tradeInfo);

    /**
     * TJBonus(10, 2) widens 10 to 10.0 and binds here. The four-argument form adds an item name
     * and a count before the price.
     */
    public native void TJBonus(double coin, int source);

    public native void TJBonus(String item, int num, double price, int source);

    public native void TJBuy(String item, int num, double price);

    public native void TJChargeResult(String result);

    public native void TJEventValue(String eventId, String label, int value);

    public native void TJEventValue(String eventId, HashMap<String, String> labels, int value);

    /**
     * TJPay(1, 10, 3) widens to this double form, and String arguments pick the String form.
     * Neither form converts to the other.
     */
    public native void TJPay(double money, double coin, int source);

    public native void TJPay(String money, String coin, int source);

    /**
     * The String form below also takes price as a String, so a call must use numbers for both
     * money and price or Strings for both.
     */
    public native void TJPayAndBuy(double money, String item, int num, double price, int source);

    public native void TJPayAndBuy(String money, String item, int num, String price, int source);

    public native void TJPayCharge(String orderId, int amount, int source);

    public native void TJProfileSignIn(String userId, String provider);

    public native void TJProfileSignOff();

    public native int getBannerHeight(String plc);

    public native String getBuyChannel();

    public native int getChargeStatus();

    /**
     * getFeeItemByTypeAndId(1, 7) binds here, and getFeeItemByTypeAndId(1, "7") binds to the
     * String form.
     */
    public native String getFeeItemByTypeAndId(int type, int id);

    public native String getFeeItemByTypeAndId(int type, String id);

    public native int getIsHarmonyOs();

    public native void loginResultCallUnity(boolean success);

    public native void netCashGetPigglyInfo();

    public native void openAd(String plc);

    public native void openMarket(String pkgName);

    public native void openUserAgreement();

    public native void openUserAgreementByWeb();

    public native void orderPay(int orderType);

    public native void orderPay(int orderType, int buyChannel);

    public native void orderPay(int orderType, int buyChannel,
                                String gameType, String caseId,
                                int amount, String userId, String userName, String extra);

    public native void orderPay(int orderType, int buyChannel,
                                String gameType, String caseId,
                                int amount, String userId, String userName, String extra, String tag);

    public native void orderPay(int orderType, String orderName);

    public native void orderPay(int orderType, HashMap<String, String> params);

    public native void orderPay(String orderId, int buyChannel, int payType, String orderName);

    public native void orderPay(String orderId, int buyChannel, String orderName);

    public native void orderPay(String gameId, int buyChannel,
                                String gameType, String caseId,
                                int amount, String userId, String userName, String extra, String tag);

    public native void orderPay(String orderId, String orderName);

    public native void orderPay(HashMap<String, String> params);

    /**
     * This int-first orderPayWithType pairs with a String-first form of the same shape. The type
     * of the first argument alone chooses between them.
     */
    public native void orderPayWithType(int orderType, int buyChannel, int cashId, String orderName);

    public native void requestIntegralDataCallUnity(String result, String data);

    public native void setKeyEnable(boolean enabled);

    public native void showYXDebugDialog();

    public native void wordFilterUpdate();

}
