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
        super.initSdk(context, appId, configMap, sdkCallback, initCallback);
        if (otherProcess) {
            LOG.d(StringDecoder.decode(new byte[]{}, 80), StringDecryptor.decodeAndDecrypt(new byte[]{}, 243));
            return;
        }
        UnionSdkManager.getInstance().init(context, appId, false, configInfo);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        UnionSdkManager.getInstance().registerAccountCallback(activity, vivoAccountCallback);
    }

    @Override
    public void login(Activity activity) {
        UnionSdkManager.getInstance().login(activity);
    }

    @Override
    public void queryOrderResult(String orderNum) {
        UnionSdkManager.getInstance().queryOrderResult(orderNum);
    }

    @Override
    public void exit(Activity activity, VivoExitCallback callback) {
        UnionSdkManager.getInstance().exit(activity, callback);
    }

    @Override
    public void reportOrderComplete(List<String> orderNums, boolean isCompleted) {
        UnionSdkManager.getInstance().reportOrderComplete(orderNums);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        UnionSdkManager.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        UnionSdkManager.getInstance().payV2(activity, payInfo, payCallback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int onlinePayType) {
        UnionSdkManager.getInstance().payNowV2(activity, payInfo, payCallback, onlinePayType);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        UnionSdkManager.getInstance().jumpTo(jumpType);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rInfo, VivoPayCallback payCallback) {
        UnionSdkManager.getInstance().recharge(activity, rInfo, payCallback);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback cb) {
        UnionSdkManager.getInstance().queryVibrateStatus(cb);
    }

    @Override
    public void gameVibrate(int duration){
        UnionSdkManager.getInstance().gameVibrate(duration);
    }

    @Override
    public void cancelVibrate(){
        UnionSdkManager.getInstance().cancelVibrate();
    }

    @Override
    public void registerLoginInfo(Activity activity, String appId, String cpAccountId, String serverId, String serverName) {
        UnionSdkManager.getInstance().registerLoginInfo(activity, appId, cpAccountId, serverId, serverName);
    }

    @Override
    public void showCoolLight(int duration){
        UnionSdkManager.getInstance().showCoolLight(duration);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        UnionSdkManager.getInstance().payForGame(activity, payInfo, callback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        UnionSdkManager.getInstance().payWithhold(activity, payInfo, callback);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback) {
        UnionSdkManager.getInstance().paySign(activity, info, callback);
    }

    @Override
    public void sendCommand(Context context, String requestCode, String params, VivoCallback callback) {
        UnionSdkManager.getInstance().sendCommand(context, requestCode, params, callback);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        UnionSdkManager.getInstance().requestCommunityInfo(callback);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler eventHandler) {
        if (otherProcess) {
            return;
        }
        UnionSdkManager.getInstance().registerOrderResultEventHandler(context, eventHandler);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        UnionSdkManager.getInstance().getRealNameInfo(activity, callback);
    }

    @Deprecated
    @Override
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        UnionSdkManager.getInstance().registerSecretaryHandler(context, handler);
    }

    @Override
    public void reset() {
        UnionSdkManager.getInstance().reset();
    }

    @Override
    public PluginInfo getUserInfo(String requestCode) {
        return PluginRegistry.getInstance().getUserInfo(requestCode);
    }
}
