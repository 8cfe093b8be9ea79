/*
 * Declares the operations the game can ask of the SDK: start-up, account, payment, order tracking,
 * device effects, community and real-name features, and generic calls. Most results come back
 * through the callback passed with each request; getVersion and getUserInfo return theirs
 * directly. SdkCall.call() reaches doCall on the client that SdkClientManager's getProxyClient
 * returns.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/** What the game asks of the SDK; the built-in clients and a loaded plugin implement it. */
public interface ISdkClient {
    /**
     * Takes the settings as a string map, the shape that VivoConfigInfo.appendToMap writes, and
     * two callbacks, an SdkInitCallback and an InitCallback, each with a no-argument
     * onInitFinished.
     */
    void initSdk(Context context, String appId, Map<String, String> configMap, SdkInitCallback sdkCallback, InitCallback initCallback);

    String getVersion();

    void reset();

    void login(Activity activity);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    PluginInfo getUserInfo(String requestCode);

    /**
     * The pay methods report through a VivoPayCallback, whose result carries an OrderResultInfo.
     */
    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int onlinePayType);

    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    /**
     * Signing a withholding agreement answers through SignPayResultCallback, not VivoPayCallback.
     */
    void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback);

    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    void exit(Activity activity, VivoExitCallback callback);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void registerLoginInfo(Activity activity, String appId, String cpAccountId, String serverId, String serverName);

    /**
     * The handler receives lists of OrderResultInfo; reportOrderComplete and queryOrderResult
     * refer to orders by their number strings.
     */
    void registerOrderResultEventHandler(Context context, MissOrderEventHandler eventHandler);

    void reportOrderComplete(List<String> orderNums, boolean isCompleted);

    void queryOrderResult(String orderNum);

    /**
     * Targets come from VivoConstants.JumpType: FORUM or SECRETARY.
     */
    void jumpTo(VivoConstants.JumpType jumpType);

    void jumpGameCenter(Activity activity);

    void queryVibrateStatus(VibrateStatusCallback callback);

    /**
     * Durations here and in showCoolLight are plain ints; this interface does not fix their unit.
     */
    void gameVibrate(int duration);

    void cancelVibrate();

    void showCoolLight(int duration);

    void sendCommand(Context context, String requestCode, String params, VivoCallback callback);

    void requestCommunityInfo(VivoCommunityCallback callback);

    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void getChannelInfo(ChannelInfoCallback callback);

    void onPrivacyAgreed(Context context);

    /**
     * Receives SdkCall objects, each carrying a call name, an optional context and an SdkCallback
     * for the answer.
     */
    void doCall(SdkCall call);

    void doAuthentication(AuthenticCallback callback, Activity activity, String appId);

    void onCrash(Throwable throwable);
}
