/*
 * Keeps a binding to a remote plugin service and carries login, payment and command traffic
 * between that service and the local SDK. initConnection binds after a short delay, and
 * bindWithRetry makes up to three bind attempts, launching a service activity first. Once
 * connected, the server version selects one of two registration protocols. A disconnect clears the
 * service and sets the reconnecting flag, so the next connection resends reconnect and
 * login-restore commands plus any pending command instead of reporting a fresh connect. Binder
 * callbacks arrive off the main thread and are posted through the main-looper handler before they
 * reach UnionSdkManager.
 */
package com.vivo.unionsdk.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PluginServiceConnector extends BaseConnector {
    /**
     * Remote interface. It is set in onServiceConnected and cleared on disconnect or stop, so it
     * is null whenever no binding is live.
     */
    private ExecuteServiceAIDL service;
    /**
     * Bound to the context's main looper, so every posted callback result and the delayed first
     * bind run on the main thread.
     */
    private Handler handler;
    /**
     * Set once the service activity has been launched, so that later attempts in the same retry
     * chain do not launch it again. It is reset when the chain ends, whether by success or by
     * giving up.
     */
    private boolean activityStarted = false;
    /**
     * Number of bind attempts in the current bindWithRetry chain. It is reset to 0 on success or
     * after the third failure.
     */
    private int retryCount;
    private int serverVersion = 0;
    /**
     * When true, the next onServiceConnected treats the connection as a recovery after a lost
     * binding rather than a first connect.
     */
    private boolean reconnecting = false;
    /**
     * Command stored by sendCommand. It is sent and cleared only in the reconnecting branch of
     * onServiceConnected.
     */
    private BaseCommand pendingCommand = null;

    public PluginServiceConnector(Context context, String packageName, int clientType, int serverVersionCode,
                                  ConnectListener connectListener) {
        super(context, packageName, clientType, connectListener);

        this.serverVersion = serverVersionCode;
        // The handler uses the main looper, whatever thread the constructor runs on.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Receives bind results from bindService; both methods run on the main thread.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // 连接服务成功
            service = ExecuteServiceAIDL.Stub.asInterface(iBinder);
            try {
                // Servers below 600 use per-feature callbacks and the current screen orientation;
                // newer servers get the single command callback plus a process-death token.
                if (getServerVersionCode(PluginServiceConnector.this) < 600) {
                    service.registerCallBack(context.getPackageName(), accountCallBack,
                            payCallBack, context.getResources().getConfiguration().orientation,singlePayCallBack);
                } else {
                    service.registerClient(clientCallBack, context.getPackageName(),
                            appVersion, clientType, 4771);
                    // A new Binder is passed as a token tied to this process.
                    service.registerProcessDeath(new Binder(), context.getPackageName());
                }
            } catch (RemoteException e) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 243) + activityStarted
                                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 68)
                                + getRetryCount(PluginServiceConnector.this));
                // A failed registration triggers another bind chain. The method then returns
                // before the listener is notified or the reconnecting flag is cleared.
                scheduleBind(PluginServiceConnector.this);
                e.printStackTrace();
                return;
            }

            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230),
                    StringDecoder.decode(new byte[]{}, 216) + isReconnecting(PluginServiceConnector.this));
            // After a lost binding, the server is told the client reconnected and is given the
            // cached login so it can restore state.
            if (isReconnecting(PluginServiceConnector.this)) {
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                        new ClientReconnectRemoteCommand());

                PluginInfo info = PluginRegistry.getInstance().getPluginForPackage(context.getPackageName());
                if (info != null) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 241),
                            StringDecoder.decode(new byte[]{}, 219) + info.getPluginName());
                    RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
                    restoreLoginStateCommand.setCommandPrams(info);
                    // For a valid record, the plugin registered under its ad id, if any, is
                    // attached as the parent.
                    if (info.isValid()) {
                        PluginInfo plugin = PluginRegistry.getInstance().getPlugin(info.getAdId());
                        if (plugin != null) {
                            LOG.d(StringDecoder.decode(new byte[]{}, 202),
                                    StringDecoder.decode(new byte[]{}, 73) + plugin.getPluginName());
                            restoreLoginStateCommand.addParentParam(plugin);
                        }
                    }

                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreLoginStateCommand);
                }
                // The command that prompted the rebind is delivered only after the restore
                // commands, then cleared so it is not resent.
                if (getPendingCommand(PluginServiceConnector.this) != null) {
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                            getPendingCommand(PluginServiceConnector.this));
                    pendingCommand = null;
                }
            } else {
                // Result 0 is reported only on a first connection; reconnects stay silent to the
                // listener.
                connectListener.onConnectResult(0);
            }
            // Cleared after either branch, so only the connection directly after a disconnect
            // takes the restore path.
            setReconnecting(PluginServiceConnector.this, false);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs when the remote process dies or the binding drops. The service is cleared and
            // the reconnecting flag set, so a later bind restores state, and UnionSdkManager is
            // asked to retry unfinished orders.
            LOG.i(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 166) + componentName);
            service = null;
            setReconnecting(PluginServiceConnector.this, true);
            UnionSdkManager.getInstance().retryPendingOrders();
        }
    };

    /**
     * Sole callback for servers at version 600 and above. Every command is forwarded to
     * CommandClient with the flag set to true.
     */
    private IClient clientCallBack = new IClient.Stub() {
        @Override
        public void doCommandCallback(int cmd, String data) throws RemoteException {
            CommandClient.getInstance().onReceiveServerCommand(cmd, data, true);
        }
    };

    /**
     * Login callbacks used only by servers below 600. Each method logs on the binder thread and
     * posts its work to the main handler.
     */
    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {

        @Override
        public void loginCancel() throws RemoteException {
            LOG.i(StringDecoder.decode(new byte[]{}, 189), StringDecryptor.decodeAndDecrypt(new byte[]{}, 46));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdkManager.getInstance().onLoginCancel(StringDecoder.decode(new byte[]{}, 161));
                }
            });
        }

        @Override
        public void loginResult(final String openId, final String token, final String userName) throws RemoteException {
            LOG.i(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 240));
            // The three login values are wrapped in a PluginInfo before posting. It is registered
            // under the host package, then handed to loginSdk in that order, which makes it
            // available to getPluginForPackage in a later login restore.
            final PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.setOpenId(openId);
            pluginInfo.setToken(token);
            pluginInfo.setUserName(userName);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    PluginRegistry.getInstance().register(context.getPackageName(), pluginInfo, null);
                    UnionSdkManager.getInstance().loginSdk(pluginInfo);
                }
            });
        }

        @Override
        public void updateCancel() throws RemoteException {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70), StringDecryptor.decodeAndDecrypt(new byte[]{}, 99));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An update cancel is reported to the SDK through the same login-cancel path.
                    UnionSdkManager.getInstance().onLoginCancel(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179));
                }
            });
        }

    };

    /**
     * Legacy pay and recharge results, mapped to three outcomes: success, one specific failure
     * message that goes to onPayFailed, or any other message passed through onPayResult.
     */
    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success, final String message,
                              String extraMsg, String parentKey) throws RemoteException {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), StringDecryptor.decodeAndDecrypt(new byte[]{}, 196)
                    + transNo + StringDecryptor.decodeAndDecrypt(new byte[]{}, 183) + message);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the transaction number goes into the order result.
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                    if (success) {
                        UnionSdkManager.getInstance().onPaySuccess(orderResultInfo, false);
                    } else {
                        // The decoded constant is the receiver of equals, so a null message falls
                        // through to onPayResult without throwing.
                        if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 57).equals(message)) {
                            UnionSdkManager.getInstance().onPayFailed(orderResultInfo, false, false);
                        } else {
                            UnionSdkManager.getInstance().onPayResult(orderResultInfo, message, false);
                        }
                    }
                }
            });
        }

        @Override
        public void rechargeResult(final String openId, final boolean success,
                                   final String message, String extraMsg, String parentKey) throws RemoteException {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 139) + message);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        // Recharge results carry no transaction number, so null order info is
                        // passed in every branch.
                        UnionSdkManager.getInstance().onPaySuccess(null, false);
                    } else {
                        if (StringDecoder.decode(new byte[]{}, 45).equals(message)) {
                            UnionSdkManager.getInstance().onPayFailed(null, false, false);
                        } else {
                            UnionSdkManager.getInstance().onPayResult(null, message, false);
                        }
                    }
                }
            });
        }
    };

    /**
     * Same outcome mapping as the legacy payResult above, registered as a separate callback for
     * single payments.
     */
    private ISinglePayCallBack singlePayCallBack=new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success, final String message,
                              String extraMsg, String parentKey) throws RemoteException {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), StringDecryptor.decodeAndDecrypt(new byte[]{}, 34)
                    + transNo + StringDecoder.decode(new byte[]{}, 33) + message);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                    if (success) {
                        UnionSdkManager.getInstance().onPaySuccess(orderResultInfo, false);
                    } else {
                        if (StringDecoder.decode(new byte[]{}, 12).equals(message)) {
                            UnionSdkManager.getInstance().onPayFailed(orderResultInfo, false, false);
                        } else {
                            UnionSdkManager.getInstance().onPayResult(orderResultInfo, message, false);
                        }
                    }
                }
            });
        }
    };

    public static boolean doBindService(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.bindRemoteService();
    }

    /**
     * Binds to one explicit component with BIND_AUTO_CREATE, so the service is created if it is
     * not running. The method returns false when the system refuses the bind.
     */
    private boolean bindRemoteService() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 15));
        intent.setPackage(StringDecoder.decode(new byte[]{}, 146));
        intent.setComponent(
                new ComponentName(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 224)));
        return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Starts the service's activity in a new task so that it can run from a non-activity context.
     * activityStarted is set only if startActivity does not throw; after a failure the next retry
     * tries the launch again.
     */
    private void launchServiceActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17),StringDecryptor.decodeAndDecrypt(new byte[]{}, 20)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            activityStarted = true;
        } catch (Exception e) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), StringDecryptor.decodeAndDecrypt(new byte[]{}, 101));
        }
    }

    /**
     * Recursive retry. With retryCount at 0, attempts run at counts 1, 2 and 3. A failure at 3
     * ends the chain, resets state and reports result 3 to the listener. A true return from
     * bindService only means the request was accepted; the real result arrives in
     * serviceConnection.
     */
    private void bindWithRetry() {
        //进行启动尝试
        if (!activityStarted) {
            launchServiceActivity();
        }
        retryCount++;
        boolean isSuccess = bindRemoteService();
        if (isSuccess) {
            activityStarted = false;
            retryCount = 0;
        } else {
            if (retryCount < 3) {
                bindWithRetry();
            } else {
                activityStarted = false;
                retryCount = 0;
                if(connectListener != null) {
                    connectListener.onConnectResult(3);
                }
            }
        }
    }

    @Override
    public void stop() {
        if (service != null) {
            context.unbindService(serviceConnection);
            service = null;
        }
    }

    public boolean isLegacyProtocol() {
        // Below 620 counts as legacy; below 600, checked next, is the range that uses callback
        // registration in onServiceConnected.
        return serverVersion < 620;
    }

    public boolean isVeryLegacyProtocol() {
        return serverVersion < 600;
    }

    public int getServerVersion() {
        return serverVersion;
    }

    public ExecuteServiceAIDL getServiceAidl() {
        return service;
    }

    @Override
    public void initConnection() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        if (!Helpers.isVivoMobile()) {
            launchServiceActivity();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean canBind = doBindService(PluginServiceConnector.this);
                LOG.i(StringDecoder.decode(new byte[]{}, 31), StringDecryptor.decodeAndDecrypt(new byte[]{}, 199)
                        + getServerVersionCode(PluginServiceConnector.this)
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 79) + canBind);
                if(!canBind && getRetryCount(PluginServiceConnector.this) < 3) {
                    scheduleBind(PluginServiceConnector.this);
                }
            }
        }, 100);
    }

    /**
     * Static accessors give other classes access to the private state and callbacks of a given
     * connector.
     */
    public static IAccountCallBack getAccountCallBack(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.accountCallBack;
    }

    public static int getServerVersionCode(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.serverVersion;
    }

    public static boolean isReconnecting(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.reconnecting;
    }

    public static BaseCommand getPendingCommand(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.pendingCommand;
    }

    public static int getRetryCount(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.retryCount;
    }

    public static Handler getHandler(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.handler;
    }

    /**
     * Starts a full bindWithRetry chain for the given connector.
     */
    public static void scheduleBind(PluginServiceConnector p) {
        p.bindWithRetry();
    }

    public static ExecuteServiceAIDL getService(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.service;
    }

    public static IPayAndRechargeCallBack getPayCallBack(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.payCallBack;
    }

    public static ISinglePayCallBack getSinglePayCallBack(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.singlePayCallBack;
    }


    public static IClient getClientCallBack(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.clientCallBack;
    }

    public static boolean isActivityStarted(PluginServiceConnector pluginServiceConnector) {
        return pluginServiceConnector.activityStarted;
    }

    /**
     * Stores the command and starts a bind chain. The command replaces any earlier pending one, so
     * only the latest is kept.
     */
    public void sendCommand(BaseCommand command) {
        LOG.i(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 169) + command);
        pendingCommand = command;
        bindWithRetry();
    }

    /**
     * Returns the value it stores, not the previous one.
     */
    public static boolean setReconnecting(PluginServiceConnector pluginServiceConnector, boolean reconnecting) {
        pluginServiceConnector.reconnecting = reconnecting;
        return reconnecting;
    }

    public static ExecuteServiceAIDL setService(PluginServiceConnector pluginServiceConnector, ExecuteServiceAIDL executeServiceAIDL) {
        pluginServiceConnector.service = executeServiceAIDL;
        return executeServiceAIDL;
    }

    /**
     * 向服务端重新注册客户端类型
     */
    public void registerClientType(int clientType) {
        try {
            this.clientType = clientType;
            service.registerClient(clientCallBack, context.getPackageName(), appVersion, this.clientType, 4771);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 19) + e);
        }
    }
}
