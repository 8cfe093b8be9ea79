/*
 * Runs one authentication flow at a time and sends commands either to a bound plugin service or to
 * CommandClient, depending on whether DynamicClientInfo reports itself available. authenticate
 * loads the account and token for the calling app, fills the shared params map and reports the
 * start. It then either binds a PluginServiceConnector, whose onConnectResult starts
 * PluginContext, or starts PluginContext directly when no service gets bound. notifySuccess and
 * notifyFailed pass the result to the stored AuthenticCallback, report it, and clear the activity,
 * connector and callback. getService reads that same connector, so commands and ability checks
 * reach the service only while a flow holds a connection.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginContext;
import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connect.BaseConnector;
import com.vivo.unionsdk.connect.PluginServiceConnector;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Passed as the listener in bindService, so onConnectResult continues authenticate once binding
 * resolves.
 */
public class AuthManager implements BaseConnector.ConnectListener {
    /**
     * Cleared by a delayed runnable about one second after each accepted authenticate call, not
     * when the flow finishes; calls arriving in that window are dropped.
     */
    private boolean busy = false;
    private AuthenticCallback callback;
    private Activity activity;
    private PluginServiceConnector serviceClient;
    /**
     * Built together with the singleton, so it posts to the looper of the thread that first
     * touches AuthManagerHolder.
     */
    private Handler handler = new Handler();
    private String packageName;
    private String appId;
    private String account;
    private String token;
    /**
     * Filled by fillParams and handed out by reference from getParams, so callers see later flows'
     * values.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    private AuthManager() {

    }

    public static class AuthManagerHolder {
        public static AuthManager instance = new AuthManager();
    }

    public static AuthManager getInstance() {
        return AuthManagerHolder.instance;
    }

    /**
     * In plugin mode with no connection the answer is false, without falling back to
     * CommandClient.
     */
    public boolean checkApkAbility2(String minVer) {
        if (isPluginSupported()) {
            return checkAbilityOnService(minVer);
        } else {
            return CommandClient.getInstance().checkApkAbility(minVer);
        }
    }

    public void sendCommand(String apkPath, BaseCommand command) {
        if (isPluginSupported()) {
            sendCommandToService(apkPath, command);
        } else {
            CommandClient.getInstance().sendCommandToServer(apkPath, command);
        }
    }

    public boolean isPluginSupported() {
        return DynamicClientInfo.getInstance().isAvailable();
    }

    private void sendCommandToService(String path, BaseCommand baseCmd) {
        try {
            int cmdStatus = 4771;
            // With no bound service the command is dropped silently; a remote failure is only
            // logged.
            if (getService() != null) {
                getService().doCommand(baseCmd.getCommandKey(), baseCmd.getJsonArg(), path, cmdStatus);
            }
        } catch (RemoteException e) {
            LOG.i(StringDecoder.decode(new byte[] {}, 139), StringDecoder.decode(new byte[] {}, 4), e);
        }
    }

    private boolean checkAbilityOnService(String minVer) {
        if (getService() != null) {
            try {
                return getService().checkApkAbility(minVer, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Null when no flow has bound, after reset, or while the connector has no AIDL interface yet.
     */
    private ExecuteServiceAIDL getService() {
        if (serviceClient != null && serviceClient.getServiceAidl() != null) {
            return serviceClient.getServiceAidl();
        }
        return null;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private void fillParams() {
        params.put(StringDecoder.decode(new byte[] {}, 48), appId);
        params.put(StringDecoder.decode(new byte[] {}, 145), account);
        params.put(StringDecoder.decode(new byte[] {}, 89), token);
    }

    public void notifySuccess() { // 成功
        String tag = StringDecryptor.decodeAndDecrypt(new byte[] {}, 123);
        LOG.d(tag, StringDecryptor.decodeAndDecrypt(new byte[] {}, 67));
        if (callback != null) {
            callback.verifyOk();
        }
        ReportHelper.reportParams(activity, StringDecoder.decode(new byte[] {}, 149));
        reset();
    }

    public void notifyFailed(int code) {
        String tag = StringDecryptor.decodeAndDecrypt(new byte[] {}, 138);
        String msg = StringDecoder.decode(new byte[] {}, 183) + code;
        LOG.d(tag, msg);
        if (callback != null) {
            callback.verifyFailed(code);
        }
        ReportHelper.reportParams(activity, StringDecryptor.decodeAndDecrypt(new byte[] {}, 184), String.valueOf(code));
        reset();
    }

    private void loadPluginInfo(String pkgName) {
        PluginRegistry registry = PluginRegistry.getInstance();
        PluginInfo pluginInfo = registry.getPluginForPackage(pkgName);
        // When no plugin is registered for the package, account and token keep the previous flow's
        // values.
        if (pluginInfo != null) {
            account = pluginInfo.getKey();
            token = pluginInfo.getToken();
        }
    }

    public void authenticate(AuthenticCallback callback, final Activity activity, String pkgName) {
        if (busy) {
            return;
        }
        // 认证中不处理新请求
        String tag = StringDecryptor.decodeAndDecrypt(new byte[] {}, 213);
        String msg = StringDecryptor.decodeAndDecrypt(new byte[] {}, 126) + activity.getPackageName();
        LOG.d(tag, msg);
        // Frees the busy flag after 1000 ms whether or not the flow has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                 busy = false;
            }
        }, 1000);
        busy = true;
        this.callback = callback;
        this.activity = activity;
        this.packageName = pkgName;
        // Plugin info is looked up by the calling activity's package, while pkgName is only passed
        // on to PluginContext.
        loadPluginInfo(activity.getPackageName());
        // Must follow loadPluginInfo so params carry this flow's account and token.
        fillParams();
        ReportHelper.reportParams(this.activity, StringDecoder.decode(new byte[] {}, 238));
        bindService(activity);
        // bindService leaves serviceClient null only when plugin mode is off; otherwise
        // PluginContext is started from onConnectResult.
        if (serviceClient == null) {
            PluginContext.create(callback, activity, pkgName, appId, account, token).start();
        }

    }

    private void bindService(Context context) {
        if (isPluginSupported()) {
            final int minVer = Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[] {}, 194));
            serviceClient = new PluginServiceConnector(context, StringDecoder.decode(new byte[] {}, 189), 1, minVer, this);
            // The result comes back through onConnectResult, since this manager is the listener.
            serviceClient.initConnection();
            CommandClient.getInstance().init(context);
        } else {
            serviceClient = null;
        }
    }

    /**
     * Drops only per-flow references; appId, account, token and params survive, and busy is left
     * to the delayed runnable. Callers report with activity before calling this.
     */
    private void reset() {
        activity = null;
        serviceClient = null;
        callback = null;
        UnionSdkManager.getInstance().clearVibrateListener();
        UnionSdkManager.getInstance().clearPayInfoListener();
    }

    @Override
    public void onConnectResult(int state) {
        // A non-zero state counts as a failed connection: the connector is dropped so plugin-mode
        // commands are skipped, yet PluginContext still starts with the stored flow data.
        if (state != 0) {
            serviceClient = null;
        }
        PluginContext.create(callback, activity, packageName, appId, account, token).start();
    }

    public Map<String, String> getParams() {
        return params;
    }
}
