/*
 * Connects the client interface to UnionSdkManager. After the base init runs, the main process
 * also initializes UnionSdkManager with the parsed configInfo. Almost every other method forwards
 * its arguments to a single UnionSdkManager call. User info comes from PluginRegistry instead, and
 * fillRealNameInfo does nothing. Of the methods here, only initSdk and
 * registerOrderResultEventHandler check otherProcess; the rest forward in any process.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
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
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DefaultSdkClient extends BaseSdkClient {

    @Override
    public void initSdk(final Context context, final String appId, final Map<String, String> configMap, SdkInitCallback sdkCallback, InitCallback initCallback) {
        // The base call sets both otherProcess and configInfo, so both may be read only after it
        // returns.
        super.initSdk(context, appId, configMap, sdkCallback, initCallback);
        // Secondary processes log and return, so UnionSdkManager is never initialized in them.
        if (otherProcess) {
            LOG.d(StringDecoder.decode(new byte[]{}, 80), StringDecryptor.decodeAndDecrypt(new byte[]{}, 243));
            return;
        }
        // Receives the configInfo filled by the base class, with an unset app type already changed
        // from -1 to 1.
        UnionSdkManager.getInstance().initSdk(context, appId, false, configInfo);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        UnionSdkManager.getInstance().addAccountCallback(activity, vivoAccountCallback);
    }

    @Override
    public void login(Activity activity) {
        UnionSdkManager.getInstance().jumpToAccountCenter(activity);
    }

    @Override
    public void queryOrderResult(String orderNum) {
        UnionSdkManager.getInstance().clearAccountSession(orderNum);
    }

    @Override
    public void exit(Activity activity, VivoExitCallback callback) {
        UnionSdkManager.getInstance().requestExit(activity, callback);
    }

    @Override
    public void reportOrderComplete(List<String> orderNums, boolean isCompleted) {
        UnionSdkManager.getInstance().reportProductIds(orderNums);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        UnionSdkManager.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        UnionSdkManager.getInstance().requestPay(activity, payInfo, payCallback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int onlinePayType) {
        // onlinePayType is passed through unchanged as the pay mode.
        UnionSdkManager.getInstance().payWithMode(activity, payInfo, payCallback, onlinePayType);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        UnionSdkManager.getInstance().jumpTo(jumpType);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rInfo, VivoPayCallback payCallback) {
        UnionSdkManager.getInstance().requestRecharge(activity, rInfo, payCallback);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback cb) {
        UnionSdkManager.getInstance().queryVibrateStatus(cb);
    }

    @Override
    public void gameVibrate(int duration){
        // Replaces the empty base version with a real vibration request of the given duration.
        UnionSdkManager.getInstance().startGameVibrate(duration);
    }

    @Override
    public void cancelVibrate(){
        UnionSdkManager.getInstance().cancelVibrate();
    }

    @Override
    public void registerLoginInfo(Activity activity, String appId, String cpAccountId, String serverId, String serverName) {
        // Replaces the base version, so the ActivityStateManager steps to 3 and 4 do not happen
        // here; only the login details are forwarded.
        UnionSdkManager.getInstance().registerLogin(activity, appId, cpAccountId, serverId, serverName);
    }

    @Override
    public void showCoolLight(int duration){
        UnionSdkManager.getInstance().showCoolLight(duration);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        UnionSdkManager.getInstance().payOrder(activity, payInfo, callback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        UnionSdkManager.getInstance().payWithHoldPay(activity, payInfo, callback);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback) {
        UnionSdkManager.getInstance().requestSignPay(activity, info, callback);
    }

    @Override
    public void sendCommand(Context context, String requestCode, String params, VivoCallback callback) {
        UnionSdkManager.getInstance().callVivoUnion(context, requestCode, params, callback);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        UnionSdkManager.getInstance().requestCommunity(callback);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler eventHandler) {
        // Registration is skipped outside the main process, where initSdk never initialized
        // UnionSdkManager.
        if (otherProcess) {
            return;
        }
        UnionSdkManager.getInstance().registerMissOrderHandler(context, eventHandler);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        UnionSdkManager.getInstance().requestRealNameInfo(activity, callback);
    }

    /**
     * Left as an empty override, so the callback is never called.
     */
    @Deprecated
    @Override
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        UnionSdkManager.getInstance().openSecretary(context, handler);
    }

    @Override
    public void reset() {
        // Unlike the empty base version, this clears the context held by UnionSdkManager.
        UnionSdkManager.getInstance().clearContext();
    }

    @Override
    public PluginInfo getUserInfo(String requestCode) {
        // Reads from PluginRegistry rather than UnionSdkManager, passing requestCode through
        // unchanged.
        return PluginRegistry.getInstance().getUserInfo(requestCode);
    }
}
