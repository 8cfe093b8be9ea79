/*
 * Declares Java entry points into native code: every method is native, so each call crosses JNI
 * and no logic is written in Java here. Almost all are static; checkAndShowDialogIfBlacklist,
 * registerBoxCallback, showTipDialog and showCdKeyDialog are instance methods and need an
 * SdkNativeBridge object. The static block runs on first use of the class, before any of these
 * methods can be entered. Many names are overloaded, and Java binds each call at compile time from
 * its static argument types, so changing one parameter type can move existing callers to a
 * different native entry point without any error.
 */
package app.model;

import android.support.util.vrvyLr;

import app.nativecore.callback.Reporter;

import java.util.HashMap;

/**
 * Declares no fields and no constructor, so only the implicit public no-argument constructor
 * exists and an instance carries no Java state of its own; it serves only as the receiver for the
 * four instance natives.
 */
public class SdkNativeBridge {

    static {
        // Runs once, when the JVM initializes this class on the first static call or
        // instantiation, so it finishes before any native method here is entered; if it throws,
        // initialization fails and every later use of the class throws NoClassDefFoundError.
        vrvyLr.classes3Init0(615);
    }

    /**
     * Returns a primitive boolean, so native code cannot hand back null; the same holds for every
     * int, long and boolean result in this class, while String results can be null because JNI
     * allows a null object return.
     */
    public static native boolean grantedPermission(String permission);

    public static native void setALiYunUpData(String oss_conf);

    public static native void upLoadFile(String file,String key);

    /**
     * The result is 64-bit; storing it in an int truncates it, for example 5000000000 would become
     * 705032704.
     */
    public static native long getElapsedRealtime();

    public static native void pvpLogin(String appid,String openid,String code);

    public static native void pvpBindWX(String appid,String openid,String code);

    public static native void pvpAdReport(int switch_type);

    public static native void pvpTicketReport(int ticket,int type);

    public static native void pvpGameStart(String roomId);

    public static native void pvpReceiveAward(String openinfoId);

    public static native void pvpWithDraw(String openinfoId);

    public static native void pvpWithDrawList(int pageNum,int pageSize);

    public static native void getAccountLevel();

    public static native void hideUpdateWin();

    public static native boolean isMoreGameBtn();

    /**
     * The map is typed HashMap<String, String>, so the compiler rejects other key or value types,
     * unlike the raw HashMap fields of the task classes; delay_time is a long, so an int argument
     * widens without a cast.
     */
    public static native void notifyNotification(final int nid, String title, long delay_time, int id, HashMap<String, String> datas);

    public static native int getSurveyResState();

    public static native int getQuestionResState();

    public static native boolean getAuditSwitch();

    public static native String getAssetsFileData(String fileName);//获取asset目录文件的数据

    public static native String getVerName();

    public static native String getUuid();

    public static native String getImei();

    public static native String getImsi();

    public static native int getNetState();

    public static native String getOaid();

    public static native String getAndroidId();

    public static native String getChannel();

    public static native String getSubChannel();

    public static native String getSignature();

    public static native String getOpenGLVersion();

    public static native boolean isAdReady(String ad_mod);

    public static native boolean isAdTypeExist(String ad_mod);

    public static native boolean isBillingPointExist(String billing_point);

    /**
     * Overloaded with the five-argument openAd further down; a call with one String binds here,
     * and one with a String and four ints binds to the other.
     */
    public static native void openAd(String ad_point);

    public static native void closeAd(String ad_mod);

    public static native void openAutoPos(String ad_model);

    public static native void closeAutoPos(String ad_model);

    public static native String getAdPositionParam(String ad_point, String param_key);

    public static native int getBannerHeight(String ad_model);

    public static native void exposure(String chanid, String billingpoint);

    public static native String getPrjid();

    public static native String getAutoNodeInfo();

    /**
     * The two overloads differ only in the second parameter: getFeeItemByTypeAndId(1, "5") binds
     * here and getFeeItemByTypeAndId(1, 5) to the int version, so two spellings of the same id
     * reach different native entry points.
     */
    public static native String getFeeItemByTypeAndId(int payType, String itemId);

    public static native String getFeeItemByTypeAndId(int payType, int itemId);

    public static native String getFeeInfoByType(int payType);

    public static native void setAccountId(String account_id);

    /**
     * TJEventValue("e", null, 1) does not compile, because null fits both this String key and the
     * HashMap overload below and neither is more specific; cast the null to pick one.
     */
    public static native void TJEventValue(String eventid, String key, int value);

    public static native void TJEventValue(String eventid, HashMap<String, String> map, int value);

    /**
     * TJCustomEvent has one-String, two-String and String-plus-map forms; TJCustomEvent("e", null)
     * is ambiguous between the last two and fails to compile.
     */
    public static native void TJCustomEvent(String eventid);

    public static native void TJCustomEvent(String eventid, String key1);

    public static native void TJCustomEvent(String eventid, HashMap<String, String> map);

    public static native void TJProfileSignIn(String uuid, String sns);

    public static native void TJProfileSignOff();

    /**
     * The first parameter picks the overload: a numeric cash value such as 6 or 6.0 binds here,
     * with an int widened to double, while a String order id binds to the next one.
     */
    public static native void TJPayAndBuy(double cash, String itemId, int itemNumber, double price, int paytype);

    public static native void TJPayAndBuy(String orderId, String itemId, int itemNumber, String cash, int paytype);

    public static native void TJPayCharge(String orderId, int coin, int paytype);

    public static native void TJBuy(String itemId, int itemNumber, double price);

    public static native void TJUse(String itemId, int itemNumber, double price);

    /**
     * TJBonus(5, 1) binds here, since 5 widens from int to double; the other overload needs four
     * arguments with a String first.
     */
    public static native void TJBonus(double coin, int trigger);

    public static native void TJBonus(String itemId, int itemNumber, double price, int trigger);

    /**
     * TJPay(10, 100, 1) binds here with both ints widened to double; TJPay("o1", "6", 1) binds to
     * the String form below.
     */
    public static native void TJPay(double cash, double coin, int paytype);

    public static native void TJPay(String orderId, String cash, int paytype);

    public static native void TJChargeResult(String json);

    public static native String wordFilter(String userId);

    public static native void setHideAdFlag(int flag);

    public static native String getBuyChannel();

    public static native String getBuyUserId();

    public static native boolean getKeyEnable();

    public static native void setKeyEnable(boolean key_enable);

    public static native void pullLaunchAppList(String appIdList);

    public static native boolean isSupportExit();

    public static native void setTrackArtifact(String trackArtifact);

    public static native String getIp();

    public static native void setNodeInfo(String str);

    public static native void setGameName(String gameName);

    public static native void showMsgAD(String pointId, String price);

    public static native void getReportUserData();

    public static native void rankListUserData(String value, String json);

    public static native void getWeChatInfo(int redPackId);

    public static native int getHideAdFlag();

    public static native boolean isSupportSocialAgent(int agent_type);

    public static native void closeMSGAD(String showtab);

    public static native void getInviteInfo();

    public static native void inviteLogin();

    public static native void inviteVisit();

    public static native void openDialogWeb(String marginDes, String urlWithAll);

    public static native void getGameNoticeConfig();

    public static native void getDhmInfo(String path);

    public static native void getIntegralData();

    public static native void openIntegralActivity();

    public static native void openAppraise();

    public static native boolean isExistModule(String key);

    public static native void setDebug(boolean debug);

    public static native String getAppKey();

    public static native void reportBalance(int payId,int val);

    public static native void login(int loginState);

    public static native int getCurBatteryLev();

    public static native boolean isPayReady();

    /**
     * timestamp is an int, so a long such as a System.currentTimeMillis() value needs an explicit
     * cast that truncates it; the same applies to the int timeStamp parameters of
     * getInviteDevoteList and getInviteDrawList.
     */
    public static native void getHbGroupMsg(int timestamp, String nickname);

    public static native void kafkaReport(int mapFlag, String topic);

    public static native String getDnid();

    public static native String getCity();

    public static native String getCountry();

    public static native void reportUserData(String userData);

    /**
     * Both gameSystemLogin overloads take 11 arguments and differ in the eighth, String phone here
     * versus a HashMap below, so a null eighth argument is ambiguous and will not compile. The
     * later slots also shift meaning: the ninth is userToken here but phone in the map form.
     */
    public static native void gameSystemLogin(String userId,String nickName,String headImg,int gender,
                                              int gameId,int accountChanne,int  ageRange,
                                              String phone,String userToken,String areaCode,String accessToken);

    public static native void gameSystemLogin(String userId, String nickName, String headImg, int gender,
                                              int gameId, int accountChanne, int  ageRange, HashMap <String,String> dataMap,
                                              String phone, String userToken, String accessToken);

    /**
     * Separate from the two 12-argument gameSystemQuery forms below, which differ only in the
     * ninth parameter, String phone versus HashMap, so a null there fails to compile and later
     * slots shift by one.
     */
    public static native void gameSystemQuery(String accessToken) ;

    public static native void gameSystemQuery(String uid, String page, String pageSize, String gid, int accountChanne, int type,
                                              int ageType, int gender, String phone, String userToken,String areaCode,String accessToken);

    public static native void gameSystemQuery(String uid, String page, String pageSize, String gid, int accountChanne, int type,
                                              int ageType, int gender, HashMap<String, String> dataMap, String phone, String userToken, String accessToken);

    /**
     * The two gameSystemReport forms differ only in the fifth parameter, a String here and a
     * HashMap on the next line, so a null fifth argument does not compile.
     */
    public static native void gameSystemReport(String uid,int eventType,int eventValue,int gameId,String recommendId,String logId,String accessToken);
    public static native void gameSystemReport(String uid,int eventType,int eventValue,int gameId,HashMap<String, String> dataMap,String logId,String accessToken);

    public static native boolean checkHasCutout();

    /**
     * getDefaultFeeItem(2) binds here and getDefaultFeeItem("2") to the String overload; a char
     * such as '2' also binds here, widened to its code 50.
     */
    public static native String getDefaultFeeItem(int payType);

    public static native String getDefaultFeeItem(String payType);

    public static native String getRedPacketSwitch();

    public static native String getLanguage();

    public static native int getMarketType();

    public static native void setCommonParameter(String json);

    public static native void getLostOrderData();

    public static native void OpenWebGLGame(String url);

    public static native void gameSystemBind(String uid,String phone,String countryCode,String userToken,String accessToken,int accountType);

    public static native void getVerForNet();

    /**
     * max_money is a float, so a literal such as 1.5 fails to compile without an f suffix or cast,
     * while an int such as 2 widens silently; the same holds for every other float parameter in
     * this class.
     */
    public static native void cashMoney(int account,String ext,String json,float max_money,int style);

    public static native int getMusicVolume();

    public static native void downloadApp(String url);

    public static native void d(String tag, String message);

    public static native void getLostOrderDataV3();

    public static native void updateOrderStateV3(String offset);

    public static native void getOrderDataV3(String appids);

    public static native void openQuestionH5(String url);

    public static native void openSurveyH5(String url);

    // 获取CLSN
    public static native String getCLsn();

    public static native int openDeepLink(String ul);

    public static native void getUserSysInfo(String json);

    public static native String getRemoteUrl(String remoteUrl,String params);

    public static native void openNewIntegralActivityV3(String userData);

    public static native void openInnerUrl(String url);

    public static native void initGameConfig(int  gameId);

    public static native void getChatList();

    public static native void inviteGetRankInfo();

    public static native void openActivityWeb(String url,String title);

    public static native void openActivityNotice();

    public static native void openActivityPage();

    public static native int getVideoLimitOpenNum();

    public static native void inviteADReport(int ad_type);

    public static native void invitePassReport(int chapter);

    public static native void inviteWithDraw(int type,float amount);

    public static native void inviteBindWX(String openid,String nick,String imageUrl,String method);

    public static native void getSurveyVerForNet();

    /**
     * One of the four instance natives: it needs an SdkNativeBridge object, and calling it through
     * a null reference throws NullPointerException before native code is reached.
     */
    public native void checkAndShowDialogIfBlacklist();

    public static native void updateADCfg();

    public static native String getUnshippedOrderList() ;

    public static native String getNativeData(String type) ;

    public static native String getPkgName();

    public static native void requestXyxConfig(String ext) ;

    public static native void useCDKey(String cdkey);

    public static native boolean CDKeyIsSupport();

    public static native void getInviteDevoteList(int timeStamp,int size);

    public static native void getInviteDrawList(int timeStamp,int size);

    public static native String getXyxConfigString();

    public static native String getTasksActvitys();

    /**
     * orderPay has many overloads in this class, chosen by argument count and types: orderPay(7)
     * binds to the int form, orderPay("{}") to the String form, and orderPay(null) fails to
     * compile because both String and HashMap accept it.
     */
    public static native void orderPay(HashMap<String, String> map);

    public static native void openUserAgreement();

    public static native void openPrivacyPolicy();

    public static native void openUserAgreementByWeb();

    public static native void openUserAgreementNoCompany();

    public static native void setTjParameter(String ext);

    public static native void sumbitRankData(String uid,int score,int int_1,int int_2,int int_3);

    public static native void openRank();

    public static native void getUserInfo(int channel);

    public static native void loginAndGetUserInfo(int channel);

    public static native void checkOrderId(String ext);

    public static native boolean openNotificationSettings();

    public static native String getAppid();

    public static native void wordFilterUpdate();

    public static native boolean isPatch();

    public static native void setPayWxFirst();

    public static native void setPayZfbFirst();

    /**
     * One-String and two-String forms; the choice is made purely by argument count, so null
     * arguments cause no ambiguity here.
     */
    public static native void setGameSystemUrl(String url);

    public static native void setGameSystemUrl(String url,String closeUrl);

    public static native void netCashAwardCoins(int coin);

    public static native int getIsHarmonyOs();

    public static native void showPayFailDialog();

    public static native void finishLevel(String chapterId,String user_count);

    public static native void failLevel(String chapterId,String user_count);

    public static native void startLevel(String chapterId);

    public static native void openFeedback(String clientId,String sdkName);

    public static native int getGiftCtrlFlagUse(int configNum);

    public static native void getMailConfig(String phone);

    public static native int getButtonType(int buttonsStyleDefault);

    public static native boolean redeemEnable();

    public static native void getBlackConfig(String phone);

    public static native void openWxCustomer(String openid,String url);

    /**
     * This nine-argument orderPay and the one taking a String first differ only in that first
     * parameter: orderPay(1, ...) binds here, orderPay("1", ...) binds there, and the slots after
     * it hold different values in each.
     */
    public static native void orderPay(int chanId,int itemId,String eventId,String itemName,int itemCount,String itemJson,String billingpoint,String adpos,String channelParam);

    /**
     * This and the next overload take four arguments and differ only in the first, String versus
     * int; orderPay("a", 1, 2, "f") binds here and orderPay(3, 1, 2, "f") to the next.
     */
    public static native void orderPay(String itemid,int buycount,int pointid,String paynotify);

    public static native void orderPay(int weixinItem,int giftItem,int trigger,String feeCode);

    /**
     * Six two-argument orderPay forms exist: orderPay("a", 1) binds here, orderPay(1, "a") to the
     * next, orderPay(1, 2) to the int-int form and orderPay("a", "b") to the String-String form,
     * while orderPay(1, null) is ambiguous between the int-String and int-HashMap forms and fails
     * to compile.
     */
    public static native void orderPay(String itemId,int itemNumber);

    public static native void orderPay(int auctionId,String billocode);

    public static native void orderPay(String payjson);

    public static native String consumePayOrder(String orderId);

    public static native void orderPay( boolean isCash,String runType);

    public static native void orderPay(int payType,int autoPay);

    /**
     * Three-argument orderPay comes in this String-first form and an int-first form further down;
     * orderPay(1, 2, "f") binds there.
     */
    public static native void orderPay(String itemId, int itemNumber,String feeCode);

    public static native String getDefaultFeeInfo();

    public static native void replenishmentPayOrder();

    public static native void updateOrderState(String offset);

    public static native void getOrderData(String urlMethod);

    public static native boolean getConsumeOrderSwitch();

    public static native void setConsumeOrderSwitch(boolean switch_on_off);

    public static native String getConfigValue(String key);

    public static native String getConfigVigameValue(String key);

    public static native void updateWxInfoUserData(String openid,String nickname,String headimgurl,String sex);

    public static native String getCustomSwitch(String key);

    public static native void reportIntegral(String eventid);

    /**
     * share(null) is ambiguous between this String form and the HashMap form below and fails to
     * compile; cast the null to choose.
     */
    public static native void share(String shareJson);

    public static native void share(HashMap<String, String> map);

    public static native void certification(String username,String identity);

    public static native void shockPhone();

    public static native void shockPhoneTime(long time);

    public static native void closeAccount();

    public static native void reportUserGameInfo(String event1,String event2,int event3,String event4,String event5,String event6,int event7,int event8,String event9);

    public static native void reportAbTestAction(String eventid);

    public static native void ohayooSetInitCallback();

    public static native void ohayooGetAbConfig(String eventid);

    public static native String nativeGetConfigString();

    public static native void gameHolidays();

    public static native String getAppName();

    /**
     * openFeedback has zero-, one- and two-String forms, told apart only by argument count, so no
     * null ambiguity arises among them.
     */
    public static native void openFeedback(String ext);

    public static native void openFeedback();

    public static native void openExitGame();

    public static native void openAuth();

    public static native void openAd(String billingpoint,int x,int y,int width,int height);

    public static native void openMiniProgram(String path,String appId);

    public static native void openMarketPlus(String gameUrl,String packageName);

    public static native void contentLayoutMoveUp();

    public static native String getLaunchOption();

    /**
     * The two openYsAd overloads differ in arity: with six arguments the second is adid, with five
     * it is already x, so adding or dropping one int shifts every later coordinate.
     */
    public static native void openYsAd(String providerName, int adid, int x, int y, int width, int height);

    public static native void openYsAd(String providerName, int x, int y, int width, int height);

    public static native void onPageStart(String name);

    public static native void onPageEnd(String name);

    public static native void showToast(String content);

    public static native void orderPay(String billingpoint,int buyCount,String price,String userId,int payType, String payExpand,String itemId,String playTypeStr,String eventValue);

    /**
     * Both orderPayWithType overloads take four arguments and differ only in the first, int here
     * and String below; an int first argument binds here.
     */
    public static native void orderPayWithType(int payId,int moneys,int per,String goodsName);

    public static native void orderPayWithType(String orderId,int formMoney,int moneyType,String goodsName);

    public static native void requestPermissions(String permissionType);

    public static native int authState();

    public static native void getAccountInfo();

    public static native void setSceneName(String gameScene);

    public static native void openMarket(String gameUrl);

    public static native void upScoreUserData(String gameId, String scoreDes);

    public static native void getCashConfig();

    public static native void netCashLogin();

    public static native void netCashGetUserInfo(String appkey, String channel);

    /**
     * netCashWithdraw(1, 2) binds here, with 2 widened to float; the three-argument form taking a
     * String first is a separate entry point, and netCashLimitWithdraw is split the same way.
     */
    public static native void netCashWithdraw(int weixinItem, float trigger);

    public static native void netCashLimitWithdraw(int weixinItem, float trigger);

    public static native void netCashBindAL(String log);

    public static native void netCashGetRecordRequire(String log);

    public static native void netCashCustomWithDraw(String itemId, float itemNumber);

    public static native void netCashWXLogin(String appid, String openid, String code, String avartaUrl);

    public static native void netCashEnterWallet();

    public static native void netCashGetPigglyInfo();
    public static native void netCashGetPiggly();

    public static native void netCashBindWX(String appid, String openid, String code, String avartaUrl);

    public static native void netCashAliWithDraw(String useId, String passWord, String moble, float max_money, String name, String outId, String channel);

    public static native void netCashGetCoins();

    public static native void netCashQuickAward(int awardType, String awardData, int awardValue);

    public static native void netCashGetNewWithDraw(String mobileImei, String confirm_password, float max_money);

    public static native void netCashGetRequireWithDraw(String mobileImei, String confirm_password, float max_money);

    public static native void netCashGetWithDrawConfig();

    public static native void netCashLimitWithdraw(String itemId, int itemNumber, float trigger);

    public static native void netCashWithdraw(String itemId, int itemNumber, float trigger);

    public static native void netCashWithDrawCoins(String appkey, int appsecret, float signValue);

    public static native void getProdouctDataV3();

    /**
     * Instance method taking a Reporter, the only use of the app.nativecore.callback import in
     * this class; like the other instance natives, it needs a non-null SdkNativeBridge receiver.
     */
    public native void registerBoxCallback(Reporter report);

    /**
     * Instance native like checkAndShowDialogIfBlacklist, so it cannot be called statically; the
     * same holds for showCdKeyDialog below.
     */
    public native void showTipDialog(String jsonCode, String packageName);

    public native void showCdKeyDialog(String message);

    public static native boolean isAdBeOpenInLevel(String billingpoint, int initval);

    public static native void applicationExit();

    public static native int getChargeStatus();

    public static native int getDefaultPayType();

    public static native String getHostUrl(String hostKey, String defaultUrl);

    public static native void getLoginNoticeConfig();

    public static native String getLsn();

    public static native void getProdouctData();

    public static native void getQuestionWinConfig();

    public static native String getScreenSafeRect();

    public static native void getSurveyWinConfig();

    public static native void getUnshippedOrderListInThread();

    public static native String getUpdateInfo();

    public static native String getWifiSSID();

    public static native boolean identityCardVerification(String idCard);

    public static native void inviteShare();

    public static native void openClientCenter(String url, String title, boolean fullScreen);

    public static native void openDB();

    public static native void openMoreGame();

    public static native void openNewIntegralActivity(String userData);

    public static native void openQuestionnaire(String url);

    public static native void openUrl(String url);

    public static native int openZfbDp();

    /**
     * The single-int orderPay; a byte, short or char argument also widens to it, so orderPay('A')
     * passes 65.
     */
    public static native void orderPay(int itemId);

    public static native void orderPay(int payType, int itemId, String feeCode);

    /**
     * These two eight-argument forms differ only in the first parameter, int chanId here and
     * String itemId below, and share the same seven trailing types.
     */
    public static native void orderPay(int chanId, int itemId, String eventId, String itemName, int itemCount, String itemJson, String billingpoint, String adpos);

    public static native void orderPay(int itemId, HashMap<String, String> map);

    public static native void orderPay(String itemId, int price, String eventId, String itemName, int itemCount, String itemJson, String billingpoint, String adpos);

    public static native void orderPay(String itemId, String feeCode);

    public static native void setAuthForceClose(boolean forceClose);

    public static native void setDomainType(int domainType);

    public static native void setLogFlag(boolean logFlag);

    public static native void showYXDebugDialog();

    public static native void xyxAdClickExposure(boolean clicked, String adPosition);

}
