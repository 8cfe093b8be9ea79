/*
 * Sets up the SDK at startup and supplies default behavior for client subclasses. initSdk loads
 * the caller's map into configInfo, requires the main thread and a non-empty appId, and stops
 * early when the current process is not the configured main process, leaving otherProcess set for
 * subclasses to check. In the main process it initializes the channel, remote config and auth
 * singletons and sets activity state 1. The task handed to HookInstaller then registers the
 * internal client, sets state 2 and only then calls onInitFinished. The other interface methods
 * are empty here or forward to one singleton.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.Startup;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.channel.ChannelInfoReader;
import com.vivo.unionsdk.realname.call.CallHandlerFactory;
import com.vivo.unionsdk.client.registry.ClientRegistry;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.RemoteConfigCache;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.InternalClient;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.pay.AuthManager;
import com.vivo.unionsdk.pay.UnionManager;
import com.vivo.unionsdk.activity.ActivityStateManager;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Set to true only by checkMainProcess, when the current process name differs from the main
     * one. Subclasses read it after super.initSdk to decide whether to skip main-process work.
     */
    public boolean otherProcess;
    /**
     * Filled from the caller's map in initSdk. checkMainProcess may change its app type, and
     * subclasses pass this same instance on.
     */
    public VivoConfigInfo configInfo = new VivoConfigInfo();

    @Override
    public void initSdk(final Context context, final String appId, final Map<String, String> configMap, final SdkInitCallback sdkCallback, InitCallback initCallback) {
        // The map is read before the process check, so configInfo holds the privacy flag and app
        // type in secondary processes too.
        configInfo.fromMap(configMap);
        configInfo.setInitCallback(initCallback);

        // This runs before checkMainProcess applies its default, so an unset app type reaches
        // setStatus as -1.
        UnionManager.getInstance().setStatus(configInfo.isPassPrivacy(), configInfo.getAppType());

        // Throws IllegalArgumentException when called off the main thread or with an empty appId.
        // Its result is not read; the outcome is taken from otherProcess instead.
        checkMainProcess(context, appId, configInfo);
        // Secondary processes return here, before any singleton below is initialized. In them
        // sdkCallback.onInitFinished is never called.
        if (otherProcess) {
            return;
        }

        Wave.init();
        Startup.prepare(context);

        ChannelInfoReader.getInstance().init(context);
        // Must be initialized before syncDeviceFlags, which calls refresh on this same cache.
        RemoteConfigCache.getInstance().init(context);
        syncDeviceFlags(context);
        AuthManager.getInstance().setAppId(appId);
        // State 1 marks init as started. The hook task moves it to 2, and the base
        // registerLoginInfo later moves it to 3 and 4.
        ActivityStateManager.getInstance().setState(1);

        // One value from the config map goes to the installer together with the task that
        // completes initialization.
        HookInstaller.install(context, configMap.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38)), new SafetyTask() {
            @Override
            public void doTask() {
                LOG.d(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 202));
                // The internal client is registered with the full config map before the state
                // change and before the caller is notified.
                ClientRegistry.register(InternalClient.get(), configMap);

                ActivityStateManager.getInstance().setState(2);

                // This is the last step, so the caller hears that init finished only after
                // registration and state 2.
                sdkCallback.onInitFinished();
            }
        });
    }

    /**
     * Takes the main process name from the config, or the package name when none is set, and
     * compares it with the current process name. For example, with an empty configured name,
     * package "com.game" and current process "com.game:push", it sets otherProcess to true and
     * returns false. It also writes app type 1 when the config holds -1.
     */
    private boolean checkMainProcess(Context context, String appId, VivoConfigInfo config) {
        // The looper comparison rejects any background thread before the process check runs.
        if (Looper.myLooper()  != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
        }

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 3));
        }

        String mainProcessName = config.getProcessName();
        if (TextUtils.isEmpty(mainProcessName)) {
            mainProcessName = context.getPackageName();
        }
        //未设置时默认填为1
        if (config.getAppType() == -1) {
            config.setAppType(1);
        }
        //判断当前进程是否为主进程
        String currentProcessName = Helpers.getCurrentProcessNameNew(context);
        String logMsg = StringDecoder.decode(new byte[]{}, 218) + mainProcessName + StringDecoder.decode(new byte[]{}, 223) +
                currentProcessName;
        LOG.d(StringDecoder.decode(new byte[]{}, 69), logMsg);
        // The match is exact, so a null current name also counts as another process.
        if (!mainProcessName.equals(currentProcessName)) {
            otherProcess = true;
            return false;
        }
        return true;
    }

    @Override
    public String getVersion() {
        return StringDecoder.decode(new byte[]{}, 112);
    }

    @Override
    public void reset() {

    }

    @Override
    /**
     *
     * @param roleInfo 角色信息
     */
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    @Override
    /**
     * 跳转游戏中心
     */
    public void jumpGameCenter(Activity activity) {
        // The activity's package name goes into the parameters under two separate keys and is also
        // passed as its own argument to the jump.
        HashMap<String, String> attachParams = new HashMap<>();
        attachParams.put(StringDecoder.decode(new byte[]{}, 157), StringDecryptor.decodeAndDecrypt(new byte[]{}, 108));

        String packageName = activity.getPackageName();
        attachParams.put(StringDecoder.decode(new byte[]{}, 240), packageName);

        String packageName1 = activity.getPackageName();
        attachParams.put(StringDecoder.decode(new byte[]{}, 110), packageName1);
        attachParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 167));
        attachParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 219));

        String packageName2 = activity.getPackageName();
        JumpUtils.jumpToGameCenter(activity, StringDecoder.decode(new byte[]{}, 61), packageName2, attachParams);
    }

    @Override
    public void gameVibrate(int duration){
    }

    @Override
    public void cancelVibrate(){
    }

    @Override
    public void registerLoginInfo(Activity activity, String appId, String cpAccountId, String serverId, String serverName) {
        //状态不超过2时依次推进到3、4
        if (ActivityStateManager.getInstance().getState() <= 2) {
            // The state only advances from 2 or below. Once it is 4, a repeated call changes
            // nothing.
            ActivityStateManager.getInstance().setState(3);
            ActivityStateManager.getInstance().setState(4);
        }
    }

    @Override
    public void showCoolLight(int duration){
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
    }

    @Override
    public void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback) {
    }

    @Override
    public void sendCommand(Context context, String requestCode, String params, VivoCallback callback) {
    }

    @Override
    public void onCrash(Throwable throwable) {
        // Every throwable is forwarded to the crash reporter singleton with the flag set to true.
        CrashReporter.getInstance().report(throwable, true);
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        // The callback is only queued here. The reader was initialized in initSdk, and only in the
        // main process.
        ChannelInfoReader.getInstance().registerCallback(callback);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        // Full UnionManager setup waits for this call; initSdk only passed it the privacy status.
        UnionManager.getInstance().init(context);
    }

    @Override
    public void doCall(SdkCall call) {
        // The handler is chosen from the call and receives this client, so it can reach any method
        // here or in a subclass.
        CallHandlerFactory.createHandler(call).handle(this, call);
    }

    @Override
    public void doAuthentication(AuthenticCallback callback, Activity activity, String appId) {
        AuthManager.getInstance().authenticate(callback, activity, appId);
    }

    /**
     * Picks a config key based on whether the device is a vivo phone, then refreshes remote config
     * for this package. When the refresh finishes it stores a boolean under the same key in
     * ConfigStore. The value is true when the fetched list is non-empty and contains either a
     * fixed marker or this device's product name; otherwise it is false.
     */
    private void syncDeviceFlags(final Context context) {
        final String productKey = Helpers.isVivoMobile() ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 231) : StringDecoder.decode(new byte[]{}, 163);

        RemoteConfigCache.getInstance().refresh(context.getPackageName(), new RemoteConfigCache.RefreshCallback() {
            @Override
            public void onRefreshed() {
                // The empty default makes a missing key store false below.
                String androidDevices = RemoteConfigCache.getInstance().getConfig(productKey, "");
                boolean vivoDevice = !TextUtils.isEmpty(androidDevices)
                        && (androidDevices.contains(StringDecoder.decode(new byte[]{}, 189)) || androidDevices.contains(Device.getProductName()));
                ConfigStore.getInstance(context).put(productKey, vivoDevice);
            }
        });
    }
}
