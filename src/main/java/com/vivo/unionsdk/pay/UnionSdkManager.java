package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.account.DataMasker;
import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.missorder.MissOrderManager;
import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.ApiUrls;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.InitController;
import com.vivo.unionsdk.channel.ChannelInfoReader;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.connect.BaseConnector;
import com.vivo.unionsdk.connect.PluginServiceConnector;
import com.vivo.unionsdk.connect.ServiceConnector;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.activity.ActivityStateListener;
import com.vivo.unionsdk.activity.ActivityStateManager;
import com.vivo.unionsdk.payment.PayManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class UnionSdkManager {
    private static UnionSdkManager instance;
    private ProgressDialog loadingDialog;
    /**
     * Only showAssistForPackage reads this; when it is false, the assist view is suppressed for a
     * package with no registered plugin. Every assignment in this class sets it to true, including
     * the one in initSdk.
     */
    private boolean initialized = true;
    /**
     * These four hold the registerLogin arguments while that call is deferred as pendingAction 4;
     * onInitResult replays them only if pendingLoginFirst is non-null.
     */
    private String pendingLoginFirst;
    private String pendingLoginSecond;
    private String pendingLoginThird;
    private String pendingLoginFourth;
    /**
     * Set by registerSecretaryCommand; until then notifyMessageCount logs an error instead of
     * forwarding the count to secretaryHandler.
     */
    private boolean secretaryRequestedFlag = false;
    /**
     * Created lazily on the main thread by addAccountCallback. Because it is a set, adding the
     * same callback object twice still notifies it once per event.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;
    private FillRealNameCallback realNameCallback;
    private VivoExitCallback exitCallback;
    /**
     * PayLauncher created in initSdk. It gates which features may run (the hasAbility* checks) and
     * whether a pay or account-center flow may start, and it is reset on logout, exit and
     * reconnect.
     */
    private PayLauncher floatViewManager;
    private SignPayResultCallback pendingSignPayCallback;
    /**
     * Built by registerMissOrderCommand. reportProductIds and clearAccountSession throw if
     * pluginReady is true while this is still null.
     */
    private MissOrderManager pluginSession;
    private VivoPayInfo pendingPayInfo;
    private VivoPayCallback pendingPayCallback;
    private VivoRechargeInfo pendingRechargeInfo;
    private VivoCommunityCallback communityCallback;
    private SecretaryHandler secretaryHandler;
    private VibrateStatusCallback vibrateStatusCallback;
    private PayInfoCallback payInfoListener;
    private boolean selfCheckEnabled = true;
    private Handler mainHandler;
    private MissOrderEventHandler missOrderHandler;
    private ResultCallback vibrateListener;
    private BroadcastReceiver packageReceiver;
    private Activity pendingActivity;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private InitController initController;
    /**
     * True once registerMissOrderCommand has run; set back to false when registerMissOrderHandler
     * finds an unsupported version. Miss-order reporting is skipped while it is false.
     */
    private boolean pluginReady;
    private String packageName;
    /**
     * Generic callbacks keyed by the caller's cbId; onCallbackResult removes each entry after
     * delivering it.
     */
    private Map<String, VivoCallback> callbacks;
    /**
     * Pay callbacks keyed by the transaction or CP order number, so several payments can be
     * outstanding at once. Entries leave the map on a result or failure, or all together in
     * retryPendingOrders.
     */
    private HashMap<String, VivoPayCallback> payCallbacks;
    /**
     * Sign-pay callbacks keyed by CP agreement number; onSignPayResult removes each one when its
     * result arrives.
     */
    private HashMap<String, SignPayResultCallback> signPayCallbacks;
    private SignPayInfo pendingSignPayInfo;
    /**
     * Posted with a 500 ms delay by the package receiver. Removing it before each post collapses a
     * burst of broadcasts into a single reconnect.
     */
    private Runnable delayedRefreshTask;
    /**
     * The request deferred until onInitResult: -1 none, 0 account center, 1 requestPay, 2
     * requestPayWithMode, 3 requestRecharge, 4 registerLogin, 5 requestSignPay, 6 miss-order
     * registration. Only one request is kept, so a later deferral overwrites an earlier one.
     */
    private int pendingAction;
    private int pendingPayMode;
    /**
     * Taken from VivoConfigInfo in initSdk. Values 0, 1 and 2 choose different branches in logout,
     * pay-parameter building and the lifecycle listener; -1 is mapped to pay mode 1 in requestPay.
     */
    private int appType;
    private ServiceConnector accountManager;
    /**
     * Only incremented in retryPendingOrders and never reset there, so the assist-view retry runs
     * at most five times for the life of the singleton.
     */
    private int retryCount;
    /**
     * Two-element cache: index 0 and index 1 are passed as the first and second size arguments of
     * ShowAssitViewCommand. It is filled from the stored screen size on first use or by
     * setViewSize.
     */
    private int[] viewSize;
    private Context appContext;
    /**
     * Static counter shared by all callers; nextTransNo post-increments it, so the first
     * transaction number handed out is 0.
     */
    private static int transNoCounter = 0;
    /**
     * Created once in onInitResult and registered as a JVM shutdown hook that hides the assist
     * view.
     */
    private Thread shutdownHookThread;

    /**
     * Only sets up the maps, the package receiver and the reconnect task; nothing touches the
     * context until initSdk. pendingAction starts at -1 so nothing is replayed by default.
     */
    private UnionSdkManager() {
        shutdownHookThread = null;
        this.payCallbacks = new HashMap();
        this.signPayCallbacks = new HashMap();
        this.callbacks = new HashMap();
        this.pendingAction = -1;
        this.secretaryRequestedFlag = false;
        // Watches package broadcasts and, for the one watched package, schedules
        // delayedRefreshTask so the service connection is rebuilt after that package changes.
        this.packageReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Uri uri = intent.getData();
                // The package name comes from the scheme-specific part of the broadcast data URI,
                // and is null when the intent carries no data.
                String packageName = uri != null ? uri.getSchemeSpecificPart() : null;
                String sb = StringDecoder.decode(new byte[]{}, 6) +
                        action +
                        StringDecryptor.decode(new byte[]{}, 207) +
                        packageName;
                LOG.i(StringDecoder.decode(new byte[]{}, 89), sb);
                // Broadcasts for any other package, or with no data URI, stop here.
                if (!StringDecryptor.decode(new byte[]{}, 64).equals(packageName)) {
                    return;
                }
                // Both recognised actions take the same path: cancel any queued refresh, then
                // queue one 500 ms later. For example, three broadcasts 100 ms apart produce one
                // reconnect, 500 ms after the last of them.
                if (StringDecryptor.decode(new byte[]{}, 36).equals(action)) {
                    UnionSdkManager.this.mainHandler.removeCallbacks(delayedRefreshTask);
                    UnionSdkManager.this.mainHandler.postDelayed(delayedRefreshTask, 500L);
                } else if (StringDecryptor.decode(new byte[]{}, 90).equals(action)) {
                    UnionSdkManager.this.mainHandler.removeCallbacks(delayedRefreshTask);
                    UnionSdkManager.this.mainHandler.postDelayed(delayedRefreshTask, 500L);
                }
            }
        };
        // Reconnects to the service after the watched package changed.
        delayedRefreshTask = new Runnable() {
            public void run() {
                accountManager.connect();
                // registerPackageReceiver runs before the PayLauncher is built in initSdk, so the
                // task checks for null before resetting it.
                if (floatViewManager != null) {
                    floatViewManager.resetState();
                }
            }
        };
    }

    /**
     * The variant that shows a toast to the user when the connection is not ready; the listener
     * and assist paths call validateSdk(false) instead.
     */
    private boolean isSdkValid() {
        return validateSdk(true);
    }

    /**
     * Must run after appContext is set, which initSdk does before calling this. The receiver stays
     * registered on the application context.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        intentFilter.addAction("");
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, 199));
        this.appContext.registerReceiver(this.packageReceiver, intentFilter);
    }

    /**
     * Reports a statistics event with no parameter values. Both pay paths call it right after the
     * PayLauncher accepts a pay flow.
     */
    private void sendSdkInitStats() {
        Context context = this.appContext;
        String[] paramsValue = new String[0];
        ReportHelper.reportParams(context, StringDecryptor.decode(new byte[]{}, 235), paramsValue);
    }

    /**
     * Registers with the server, creates the MissOrderManager around the stored handler, and only
     * then marks pluginReady. Because of this order, reportProductIds never sees pluginReady true
     * with pluginSession null once this has run.
     */
    private void registerMissOrderCommand() {
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(),
                new MissOrderHandlerCommand());
        this.pluginSession = new MissOrderManager(this.appContext, this.missOrderHandler);
        this.pluginReady = true;
    }

    /**
     * After the registration command is sent, the flag lets notifyMessageCount forward counts to
     * secretaryHandler.
     */
    private void registerSecretaryCommand() {
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(),
                new RegisterSecretaryCommand());
        this.secretaryRequestedFlag = true;
    }

    /**
     * Connects Activity lifecycle states 4 to 7 from ActivityStateManager to assist-view
     * visibility, InitController and logout. It also forwards configuration changes to the server.
     */
    private void initPluginListeners() {
        ActivityStateManager.getInstance().addListener(new ActivityStateListener() {
            public void onStateChanged(int state) {
                switch (state) {
                    case 4:
                        // In state 4, for app types 0 and 1, a running InitController is stopped.
                        // The assist view is then requested, and only type 0 also gets onResume.
                        if ((appType == 0 || appType == 1) && initController.isStarted()) {
                            initController.stop();
                        }

                        showAssistForPackage(StringDecoder.decode(new byte[]{}, 187));
                        if (appType == 0) {
                            initController.onResume();
                        }
                        break;
                    case 5:
                        // The hide is delayed 200 ms. hideAssistForPackage drops the request if
                        // the state has already returned to 4 by the time it is called.
                        hideAssistForPackage(200L, StringDecoder.decode(new byte[]{}, 188));
                        if (appType == 0) {
                            initController.onPause();
                        }
                        break;
                    case 6:
                        // The logout is deferred 200 ms and runs only if the state is still 6
                        // then, so a state that changes away quickly does not log the user out.
                        // Reason 20001 marks this path, and app types 0 and 1 also restart
                        // InitController if it is stopped.
                        mainHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (ActivityStateManager.getInstance().getState() == 6) {
                                    requestLogout(20001);
                                    if (appType == 0 || appType == 1) {
                                        if (!initController.isStarted()) {
                                            initController.start();
                                        }
                                    }
                                }
                            }
                        }, 200L);
                        break;
                    case 7:
                        // State 7 hides the assist view with no delay, unlike the 200 ms used in
                        // state 5.
                        hideAssistForPackage(0L, StringDecoder.decode(new byte[]{}, 2));
                        if (appType == 0) {
                            initController.onPause();
                        }
                }

            }
        });
        // Uses validateSdk(false) so that rotation or other configuration changes never show a
        // toast. The change is forwarded only when the connection state is 0.
        this.appContext.registerComponentCallbacks(new ComponentCallbacks() {
            public void onConfigurationChanged(Configuration newConfig) {
                if (validateSdk(false)) {
                    CommandClient.getInstance()
                            .sendCommandToServer(appContext
                                            .getPackageName(),
                                    new ConfigurationChangedCommand());
                }
            }

            public void onLowMemory() {
            }
        });
    }

    /**
     * Fails every outstanding payment with status -100, then may ask for the assist view again.
     * For example, if payCallbacks holds keys "3" and "7", each callback gets
     * onVivoPayResult(-100, ...) with an OrderResultInfo carrying only that transaction number,
     * and the map is then emptied.
     */
    public void retryPendingOrders() {
        boolean isTopActivity = getTopActivity() != null;
        String sb = StringDecryptor.decode(new byte[]{}, 227) + isTopActivity;
        LOG.i(StringDecryptor.decode(new byte[]{}, 77), sb);
        try {

            // The loop only reads the map and notifyPayResult does not modify it, so clearing
            // after the loop avoids changing the map during iteration.
            for (Map.Entry<String, VivoPayCallback> entry : payCallbacks.entrySet()) {
                String transNo = (String) entry.getKey();
                VivoPayCallback callback = (VivoPayCallback) entry.getValue();
                OrderResultInfo result = new OrderResultInfo.Builder().transNo(transNo).build();
                notifyPayResult(-100, result, callback);
            }

            payCallbacks.clear();
            BaseConnector al = accountManager.getConnector();
            // The retry only applies to a PluginServiceConnector that does not use the legacy
            // protocol, and only while some Activity is on top.
            if (al instanceof PluginServiceConnector && isTopActivity &&
                    !((PluginServiceConnector) al).isLegacyProtocol()) {
                if (retryCount < 5) {
                    retryCount++;
                    LOG.d(StringDecryptor.decode(new byte[]{}, 238), StringDecryptor.decode(new byte[]{}, 45));

                    showAssistForPackage(StringDecoder.decode(new byte[]{}, 67));
                }
            }
        } catch (Exception exception) {
            String message = StringDecoder.decode(new byte[]{}, 225) + exception;
            LOG.e(StringDecoder.decode(new byte[]{}, 71), message);
        }
    }

    /**
     * After this, validateSdk throws IllegalArgumentException, and initSdk no longer returns
     * early, so the SDK can be initialised again.
     */
    public void clearContext() {
        this.appContext = null;
    }

    /**
     * Lazily creates the single instance; the synchronized static method prevents two threads from
     * each building one.
     */
    public static synchronized UnionSdkManager getInstance() {
        if (instance == null) {
            instance = new UnionSdkManager();
        }
        return instance;
    }

    /**
     * The pending-state setters assign and return the same value; callers only use them as
     * statements.
     */
    private Activity setPendingActivity(Activity activity) {
        return this.pendingActivity = activity;
    }

    /**
     * Shows a non-cancellable progress dialog while a request waits for the connection. Any
     * earlier dialog is dismissed first. After 3000 ms the dialog closes by itself, and a toast
     * appears if the connection state is still not 0. If onInitResult replays the request sooner,
     * it closes the dialog through dismissLoadingDialog.
     */
    private void showLoadingDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dismissLoadingDialog(activity);
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(ApiUrls.getText(StringDecryptor.decode(new byte[]{}, 208)));

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            mainHandler.postDelayed(new Runnable() {
                public void run() {
                    dismissLoadingDialog(activity);
                    if (accountManager != null &&
                            accountManager.getState() != 0) {
                        Toast.makeText(appContext, ApiUrls.getText(
                                        StringDecoder.decode(new byte[]{}, 235)), 0)
                                .show();
                    }

                }
            }, 3000L);
        }

    }

    /**
     * Dismisses nothing when the Activity is null or finishing. The field keeps pointing at the
     * old dialog, and showLoadingDialog replaces it.
     */
    private void dismissLoadingDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

    }

    private VivoPayInfo setPendingPayInfo(VivoPayInfo info) {
        return this.pendingPayInfo = info;
    }

    private VivoPayCallback setPendingPayCallback(VivoPayCallback callback) {
        return this.pendingPayCallback = callback;
    }

    private int setPendingPayMode(int mode) {
        return this.pendingPayMode = mode;
    }

    private SignPayInfo setPendingSignPayInfo(SignPayInfo info) {
        return this.pendingSignPayInfo = info;
    }

    private SignPayResultCallback setPendingSignPayCallback(SignPayResultCallback callback) {
        return this.pendingSignPayCallback = callback;
    }

    private VivoRechargeInfo setPendingRechargeInfo(VivoRechargeInfo info) {
        return this.pendingRechargeInfo = info;
    }

    private VivoExitCallback setExitCallback(VivoExitCallback callback) {
        return this.exitCallback = callback;
    }

    private HashSet setAccountCallbacks(HashSet hashSet) {
        return this.accountCallbacks = hashSet;
    }

    /**
     * Removing a key that is not in the map does nothing, so the pay-result handlers call this
     * even when no callback was found.
     */
    private void removePayCallback(String key) {
        String sb = StringDecoder.decode(new byte[]{}, 60) + key;
        LOG.d(StringDecryptor.decode(new byte[]{}, 111), sb);
        payCallbacks.remove(key);
    }

    private VivoRealNameInfoCallback setRealNameInfoCallback(VivoRealNameInfoCallback callback) {
        return this.realNameInfoCallback = callback;
    }

    private VibrateStatusCallback setVibrateStatusCallback(VibrateStatusCallback callback) {
        return this.vibrateStatusCallback = callback;
    }

    private String getOwnPackageName() {
        return this.packageName;
    }

    /**
     * Picks one of three ways to open the forum, based on the service app's version code and
     * whether a plugin is registered for this package. With a plugin: version 1540 or higher sends
     * JumpIndirectCommand, and 600 to 1539 jumps to a class name formed by replacing a placeholder
     * with the package name. Without a plugin, version 1500 or higher uses jump target 2. Anything
     * else opens the client Activity, including a registered plugin with version 599.
     */
    private void jumpToForum() {
        int sdkVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[]{}, 181));
        PluginInfo plugin = PluginRegistry.getInstance().getPluginForPackage(this.packageName);

        boolean isPluginExists = plugin != null ? true : false;
        HashMap params;
        if (isPluginExists && sdkVersionCode >= 600) {
            if (sdkVersionCode >= 1540) {
                JumpIndirectCommand jumpIndirectCommand = new JumpIndirectCommand();
                jumpIndirectCommand.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(this.packageName, jumpIndirectCommand);
            } else {
                params = new HashMap();
                params.put(StringDecoder.decode(new byte[]{}, 223),
                        StringDecryptor.decode(new byte[]{}, 198));
                params.put(StringDecoder.decode(new byte[]{}, 121), StringDecryptor.decode(new byte[]{}, 210));
                String packageName = this.packageName;
                String className = StringDecryptor.decode(new byte[]{}, 74)
                        .replace(StringDecryptor.decode(new byte[]{}, 48), packageName);
                JumpUtils.jumpTo(this.getTopActivity(), className, this.packageName, params);
            }
        } else if (!isPluginExists && sdkVersionCode >= 1500) {
            params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, 28), String.valueOf(true));
            JumpUtils.jumpTo(this.getTopActivity(), 2, this.packageName, params);
        } else {
            params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, 227), String.valueOf(26));
            params.put(StringDecryptor.decode(new byte[]{}, 20), String.valueOf(true));
            Activity activity = this.getTopActivity();
            String packageName = this.appContext.getPackageName();
            JumpUtils.jumpToClientActivity(activity,
                    StringDecoder.decode(new byte[]{}, 128), packageName,
                    params);
        }

    }

    /**
     * A null type or a call before initSdk only logs an error. Only FORUM and SECRETARY have
     * handlers; every other type is ignored.
     */
    public void jumpTo(VivoConstants.JumpType jumpType) {
        if (jumpType == null) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 250), StringDecryptor.decode(new byte[]{}, 250));
        } else if (appContext == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 30),
                    StringDecoder.decode(new byte[]{}, 60));
        } else {
            switch (jumpType) {
                case FORUM:
                    jumpToForum();
                    break;
                case SECRETARY:
                    showSecretary();
                default:
                    break;
            }
        }

    }

    /**
     * A second call is ignored while appContext is set, so the first appId and config win until
     * clearContext. The order of steps matters: mainHandler must exist before any post, and the
     * connector connects right away only if UnionManager is ready. Otherwise onInitResult stores
     * its code for later.
     */
    public void initSdk(Context context, String appId, boolean isDebug, VivoConfigInfo info) {
        if (this.appContext != null) {
            LOG.w(StringDecoder.decode(new byte[]{}, 89), StringDecryptor.decode(new byte[]{}, 217));
            return;
        }
        // Keeping the application context rather than the passed Activity means the singleton does
        // not keep that Activity alive.
        this.appContext = context.getApplicationContext();
        this.initialized = true;
        ConfigManager.getInstance().init(context, appId, info);
        this.selfCheckEnabled = info.isSelfCheck();
        this.appType = info.getAppType();
        this.packageName = this.appContext.getPackageName();
        String sb = StringDecoder.decode(new byte[]{}, 238) + this.packageName;
        LOG.i(StringDecryptor.decode(new byte[]{}, 41), sb);
        this.mainHandler = new Handler(this.appContext.getMainLooper());
        this.initController = new InitController(this.appContext,
                this.appType);
        this.registerPackageReceiver();
        this.floatViewManager = new PayLauncher(this.appContext);
        this.accountManager = new ServiceConnector(this.appContext, appId,
                this.appType);

        // When UnionManager is not ready yet, no connection attempt is made here; the pending
        // result is saved in onInitResult instead.
        if (UnionManager.getInstance().isReady()) {
            this.accountManager.connect();
        }

        initPluginListeners();
    }

    /**
     * Runs when the connection attempt finishes. If UnionManager is not ready, the code is saved
     * and nothing else happens. A non-zero code, or a cleared context, also stops here. On code 0
     * it sets up the registry and command client, sends the launch and reconnect commands,
     * restores any registered login, registers the shutdown hook, shows the assist view and
     * replays the deferred request.
     */
    public void onInitResult(int code) {
        String prefix = StringDecoder.decode(new byte[]{}, 143);
        String connectorLabel = StringDecoder.decode(new byte[]{}, 111);
        String connectorText = String.valueOf(accountManager.getConnector());
        String typeLabel = StringDecoder.decode(new byte[]{}, 202);
        Context context = this.appContext;
        String sb = prefix + code + connectorLabel + connectorText + typeLabel
                + getAppTypeFor(context, context.getPackageName()) + StringDecoder.decode(new byte[]{}, 193) + "4771"
                + StringDecoder.decode(new byte[]{}, 59) + StringDecryptor.decode(new byte[]{}, 193)
                + StringDecryptor.decode(new byte[]{}, 47)
                + this.appContext.getPackageName();
        LOG.i(StringDecryptor.decode(new byte[]{}, 116), sb);
        if (!UnionManager.getInstance().isReady()) {
            LOG.i(StringDecoder.decode(new byte[]{}, 234),
                    StringDecoder.decode(new byte[]{}, 65));
            UnionManager.getInstance().savePendingResult(code);
            return;
        }
        if (code != 0) {
            return;
        }
        if (this.appContext == null) {
            return;
        }
        PluginRegistry.getInstance().init(this.appContext);
        CommandClient.getInstance().init(this.appContext);
        // CommandClient must be pointed at the current connector before the launch, reconnect and
        // restore commands below are sent through it.
        CommandClient.getInstance().onInvokerChanged(accountManager.getConnector());
        ClientLaunchCommand launchCommand = new ClientLaunchCommand();
        launchCommand.setParams(ChannelInfoReader.getInstance().getChannel(), Helpers.formatPackageVersion(this.appContext));
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), launchCommand);
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), new ClientReconnectRemoteCommand());
        PluginInfo plugin = PluginRegistry.getInstance().getPluginForPackage(this.appContext.getPackageName());
        // A plugin registered for this package means a login exists to restore. When the plugin is
        // valid and its parent (looked up by getAdId) is also registered, the parent goes into the
        // same restore command.
        if (plugin != null) {
            String restoreMsg = StringDecoder.decode(new byte[]{}, 78) + plugin.getExtUid();
            LOG.d(StringDecryptor.decode(new byte[]{}, 33), restoreMsg);
            RestoreLoginStateCommand restoreCommand = new RestoreLoginStateCommand();
            restoreCommand.setCommandPrams(plugin);
            if (plugin.isValid()) {
                PluginInfo parent = PluginRegistry.getInstance().getPlugin(plugin.getAdId());
                if (parent != null) {
                    String parentMsg = StringDecoder.decode(new byte[]{}, 73) + parent.getExtUid();
                    LOG.d(StringDecryptor.decode(new byte[]{}, 177),
                            parentMsg);
                    restoreCommand.addParentParam(parent);
                }
            }
            CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), restoreCommand);
        }
        floatViewManager.onResume();
        ReportHelper.clearCookies(this.appContext);
        // Only app types 0 and 1 use InitController, which matches the lifecycle listener.
        if (appType == 0 || appType == 1) {
            initController.onInit();
        }
        // The hook thread is created once, but it is added on every successful call. Runtime
        // rejects a second registration of the same hook with IllegalArgumentException, which the
        // catch below logs.
        if (shutdownHookThread == null) {
            shutdownHookThread = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                public void run() {
                    LOG.i(StringDecryptor.decode(new byte[]{}, 251),
                            StringDecoder.decode(new byte[]{}, 36));
                    hideAssistView(packageName, 0L,
                            StringDecoder.decode(new byte[]{}, 105));
                }
            });
        }
        try {
            Runtime.getRuntime().addShutdownHook(shutdownHookThread);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 217),
                    StringDecryptor.decode(new byte[]{}, 25), e);
        }
        showAssistForPackage(StringDecryptor.decode(new byte[]{}, 0));
        // Replays the single deferred request. pendingAction itself is not reset here: each
        // replayed public method sets it to -1 once its posted work finds the connection ready, or
        // stores itself again if not. Actions 1 and 5 also clear their stored arguments after the
        // replay call. Action 6 registers the miss-order command directly.
        int action = pendingAction;
        if (action == 0) {
            dismissLoadingDialog(pendingActivity);
            Activity activity = pendingActivity;
            if (activity != null) {
                jumpToAccountCenter(activity);
            }
        } else if (action == 1) {
            dismissLoadingDialog(pendingActivity);
            Activity activity = pendingActivity;
            if (activity != null) {
                VivoPayInfo info = pendingPayInfo;
                if (info != null) {
                    VivoPayCallback callback = pendingPayCallback;
                    if (callback != null) {
                        requestPay(activity, info, callback);
                        pendingActivity = null;
                        pendingPayInfo = null;
                        pendingPayCallback = null;
                    }
                }
            }
        } else if (action == 2) {
            dismissLoadingDialog(pendingActivity);
            Activity activity = pendingActivity;
            if (activity != null) {
                VivoPayInfo info = pendingPayInfo;
                if (info != null) {
                    VivoPayCallback callback = pendingPayCallback;
                    if (callback != null) {
                        requestPayWithMode(activity, info, callback, pendingPayMode);
                    }
                }
            }
        } else if (action == 3) {
            dismissLoadingDialog(pendingActivity);
            Activity activity = pendingActivity;
            if (activity != null) {
                VivoRechargeInfo info = pendingRechargeInfo;
                if (info != null) {
                    VivoPayCallback callback = pendingPayCallback;
                    if (callback != null) {
                        requestRecharge(activity, info, callback);
                    }
                }
            }
        } else if (action == 4) {
            dismissLoadingDialog(pendingActivity);
            Activity activity = pendingActivity;
            if (activity != null) {
                String label = pendingLoginFirst;
                if (label != null) {
                    registerLogin(activity, label, pendingLoginSecond, pendingLoginThird, pendingLoginFourth);
                }
            }
        } else if (action == 5) {
            dismissLoadingDialog(pendingActivity);
            Activity activity = pendingActivity;
            if (activity != null) {
                SignPayInfo info = pendingSignPayInfo;
                if (info != null) {
                    SignPayResultCallback callback = pendingSignPayCallback;
                    if (callback != null) {
                        requestSignPay(activity, info, callback);
                        pendingActivity = null;
                        pendingSignPayInfo = null;
                        pendingSignPayCallback = null;
                    }
                }
            }
        } else if (action == 6) {
            registerMissOrderCommand();
        }
    }

    /**
     * A withhold payment requires a CP agreement number. Without one, the callback gets -1 at
     * once, provided both the callback and the converted result are non-null. With one, the
     * request is flagged and continues through payWithPushBySdk, which also requires a CP order
     * number.
     */
    public void payWithHoldPay(Activity activity, VivoPayInfo info, VivoPayCallback callBack) {
        if (info != null && !TextUtils.isEmpty(info.getCpAgreementNo())) {
            info.setWithHoldPay(true);
            payWithPushBySdk(activity, info, callBack);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info),
                    callBack);
        }

    }

    /**
     * Requires a non-empty CP order number before marking the request as SDK-pushed and handing it
     * to requestPay; otherwise the callback is answered with -1.
     */
    public void payWithPushBySdk(Activity activity, VivoPayInfo info, VivoPayCallback callBack) {
        if (info != null && !TextUtils.isEmpty(info.getCpOrderNo())) {
            info.setPushBySdk(true);
            requestPay(activity, info, callBack);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info),
                    callBack);
        }

    }

    /**
     * Same as payWithPushBySdk.
     */
    public void payOrder(Activity activity, VivoPayInfo info, VivoPayCallback callBack) {
        this.payWithPushBySdk(activity, info, callBack);
    }

    /**
     * Same check as payWithPushBySdk, but goes through requestPayWithMode, which also forwards
     * appMode.
     */
    public void payWithMode(Activity activity, VivoPayInfo info, VivoPayCallback callback, int appMode) {
        if (info != null && !TextUtils.isEmpty(info.getCpOrderNo())) {
            info.setPushBySdk(true);
            requestPayWithMode(activity, info, callback, appMode);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info),
                    callback);
        }
    }

    /**
     * Does nothing, with no toast, unless the connection state is 0 and the PayLauncher reports
     * ability three.
     */
    public void showSecretary() {
        postToMainThread(new Runnable() {
            public void run() {
                if (validateSdk(false) &&
                        floatViewManager.hasAbilityThree()) {
                    ShowSecretaryCommand command = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(packageName
                            , command);
                }
            }
        });
    }

    /**
     * coloer is passed unchanged as the command level. The command is sent only when the
     * connection is ready and ability one is present; a missing ability only logs a warning.
     */
    public void showCoolLight(final int coloer) {
        postToMainThread(new Runnable() {
            public void run() {
                if (isSdkValid()) {
                    if (!floatViewManager.hasAbilityOne()) {
                        LOG.w(StringDecryptor.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 192));

                    } else {
                        ShowCoolLightCommand command = new ShowCoolLightCommand();
                        command.setLevel(coloer);
                        CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(),
                                command);
                    }
                }
            }
        });
    }

    /**
     * effectID goes into GameVibrateCommand only when the connection is ready and ability two is
     * present; otherwise a warning is logged and no feedback reaches the caller.
     */
    public void startGameVibrate(final int effectID) {
        postToMainThread(new Runnable() {
            public void run() {
                if (isSdkValid()) {
                    if (floatViewManager.hasAbilityTwo()) {
                        GameVibrateCommand command = new GameVibrateCommand();
                        command.setEffectID(effectID);
                        CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(),
                                command);
                    } else {
                        LOG.w(StringDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 198));

                    }
                }
            }
        });
    }

    /**
     * Checks the same ability two as startGameVibrate before sending the cancel command.
     */
    public void cancelVibrate() {
        this.postToMainThread(new Runnable() {
            public void run() {
                if (isSdkValid()) {
                    if (floatViewManager.hasAbilityTwo()) {
                        CancelVibrateCommand command = new CancelVibrateCommand();
                        CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(),
                                command);
                    } else {
                        LOG.w(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 211));
                    }
                }
            }
        });
    }

    /**
     * When the connection is ready, the account center opens only if PayLauncher.startPay accepts
     * the Activity for this app type. The command carries the app secret and an extra flag when
     * ConfigStore enables this package. When the connection is not ready, the call is deferred as
     * action 0 with a loading dialog, and onInitResult replays it.
     */
    public void jumpToAccountCenter(final Activity activity) {
        if (activity != null) {
            postToMainThread(new Runnable() {
                public void run() {
                    if (isSdkValid()) {
                        ChannelInfoReader.getInstance().loadChannelInfo();
                        pendingAction = -1;
                        if (floatViewManager.startPay(activity,
                                appType)) {
                            Map<String, String> map = new HashMap();
                            map.put(StringDecoder.decode(new byte[]{}, 203), String.valueOf(false));
                            String secret = AppConfig.getInstance(UnionSdkManager.this.appContext).getAppSecret();
                            map.put(StringDecryptor.decode(new byte[]{}, 142), secret);
                            ConfigStore cs = ConfigStore
                                    .getInstance(activity);
                            if (cs.isPackageEnabled(activity.getPackageName(), false)) {
                                LOG.i(StringDecoder.decode(new byte[]{}, 182), StringDecryptor.decode(new byte[]{}, 29));
                                String bak = String.valueOf(true);
                                map.put(StringDecoder.decode(new byte[]{}, 52), bak);
                            }

                            String accountCenterCount = StringDecryptor.decode(new byte[]{}, 58);
                            Context context = UnionSdkManager.this.appContext;
                            String[] paramsValue = new String[]{StringDecryptor.decode(new byte[]{}, 103)};
                            ReportHelper.reportParams(context, accountCenterCount, paramsValue);
                            JumpCommand command = new JumpCommand(activity, 2, map);
                            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                        }
                    } else {
                        pendingAction = 0;
                        setPendingActivity(activity);
                        UnionSdkManager.this.showLoadingDialog(activity);
                        LOG.i(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 13));
                    }
                }
            });
        }
    }

    /**
     * Unlike the pay paths, this request is not deferred: if the connection is not ready, the role
     * info is dropped after the toast.
     */
    public void reportRoleInfo(final VivoRoleInfo info) {
        if (this.appContext != null) {
            this.postToMainThread(new Runnable() {
                public void run() {
                    if (isSdkValid()) {
                        RoleInfoReportCommand command = new RoleInfoReportCommand();
                        command.setCommandParams(info);
                        CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(),
                                command);
                    }
                }
            });
        }
    }

    /**
     * Keeps one callback slot, so a second request before a reply replaces the first callback. The
     * legacy plugin protocol gets an immediate onCommunityResult(false, null, null); otherwise the
     * answer arrives through onGetCommunityResult.
     */
    public void requestCommunity(final VivoCommunityCallback callback) {
        if (this.appContext != null) {
            this.postToMainThread(new Runnable() {
                public void run() {
                    if (isSdkValid()) {
                        communityCallback = callback;
                        BaseConnector connector = accountManager.getConnector();
                        if (connector instanceof PluginServiceConnector && (
                                (PluginServiceConnector) connector).isLegacyProtocol()) {
                            communityCallback
                                    .onCommunityResult(false, null, null);
                            communityCallback = null;
                        } else {
                            CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(),
                                    new RequestCommunityCommand());
                        }
                    }
                }
            });
        }
    }

    /**
     * A service version from 1 to 639 fails the request at once and clears the callback. Version 0
     * and versions from 640 upward send the command, and onRealNameInfo answers later. For
     * example, 639 fails immediately and 640 sends the command.
     */
    public void requestRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity != null) {
            this.postToMainThread(new Runnable() {
                public void run() {
                    if (isSdkValid()) {
                        UnionSdkManager.this.setRealNameInfoCallback(callback);
                        int pluginVersion = Helpers.getAppVersionCode(activity,
                                StringDecryptor.decode(new byte[]{}, 218));
                        if (pluginVersion > 0 && pluginVersion < 640) {
                            if (realNameInfoCallback != null) {
                                realNameInfoCallback.onGetRealNameInfoFailed();
                                UnionSdkManager.this.setRealNameInfoCallback(null);
                            }
                        } else {
                            GetRealNameInfoCommand command = new GetRealNameInfoCommand();
                            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                    command);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reason codes from callers in this class: 20000 on exit confirm, 20001 when state 6 persists,
     * and 20002 on relogin. App types 0 and 2 only reset the PayLauncher. Other types send the
     * logout command when the service version is at least 1500 or a plugin is registered for this
     * package.
     */
    public void requestLogout(int reason) {
        if (this.appType != 0 && this.appType != 2) {
            if (this.appContext != null) {
                boolean hasLoggedIn = PluginRegistry.getInstance().getPluginForPackage(this.appContext.getPackageName()) !=
                        null;
                String sb = StringDecoder.decode(new byte[]{}, 200) + reason +
                        StringDecoder.decode(new byte[]{}, 80) + hasLoggedIn;
                LOG.i(StringDecryptor.decode(new byte[]{}, 81), sb);
                if (1500 <= Helpers.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[]{}, 115)) ||
                        hasLoggedIn) {
                    ClientRequestLogoutCommand logoutCommand = new ClientRequestLogoutCommand();
                    logoutCommand.setCommandParams(reason);
                    CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(),
                            logoutCommand);
                }
            }
        } else {
            if (floatViewManager != null) {
                floatViewManager.resetState();
            }

        }
    }

    /**
     * Each recharge gets a fresh number from nextTransNo, and its callback is stored under that
     * number before the version check. With a service version below 622, that same entry is
     * answered with -1 and removed right away; from 622 the recharge opens via JumpCommand 13.
     * When the connection is not ready, the request is deferred as action 3.
     */
    public void requestRecharge(final Activity activity, final VivoRechargeInfo info, final VivoPayCallback callback) {
        if (activity != null) {
            this.postToMainThread(new Runnable() {
                public void run() {
                    if (isSdkValid()) {
                        pendingAction = -1;
                        info.setTransNo(String.valueOf(nextTransNo()));
                        Map<String, String> params = info.toMapParams();
                        payCallbacks.put(info.getTransNo(),
                                callback);
                        String sdkRechargeParam = String.valueOf(true);
                        params.put(StringDecoder.decode(new byte[]{}, 234), sdkRechargeParam);
                        int xyVersionCode = Helpers.getAppVersionCode(activity,
                                StringDecoder.decode(new byte[]{}, 113));


                        if (xyVersionCode < 622) {
                            String transNo = info.getTransNo();
                            OrderResultInfo orderResultInfo = (new OrderResultInfo.Builder()).transNo(transNo)
                                    .build();
                            notifyPayResult(-1, orderResultInfo, payCallbacks.get(transNo));
                            payCallbacks.remove(transNo);

                        } else {
                            JumpCommand command = new JumpCommand(activity, 13, params);
                            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                        }
                    } else {
                        pendingAction = 3;
                        setPendingActivity(activity);
                        setPendingRechargeInfo(info);
                        setPendingPayCallback(callback);
                        showLoadingDialog(activity);
                    }
                }
            });
        }
    }

    /**
     * Runs synchronously on the caller's thread. An unsupported version marks the plugin as not
     * ready and returns without throwing. A missing context or handler throws. When the connection
     * is ready, an already stored handler is kept and the new one is ignored. In the deferred
     * branch the new handler always replaces the old one, and action 6 is registered.
     */
    public void registerMissOrderHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        if (!floatViewManager.isSupportedVersion(context)) {
            String[] paramsValue = new String[0];
            ReportHelper.reportParams(appContext, StringDecryptor.decode(new byte[]{}, 161), paramsValue);
            pluginReady = false;
            LOG.e(StringDecryptor.decode(new byte[]{}, 95),
                    StringDecryptor.decode(new byte[]{}, 37));

        } else if (appContext == null) {
            throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 225));
        } else if (missOrderEventHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 110));
        } else {
            if (isSdkValid()) {
                pendingAction = -1;
                if (missOrderHandler == null) {
                    missOrderHandler = missOrderEventHandler;
                }

                registerMissOrderCommand();
            } else {
                pendingAction = 6;
                missOrderHandler = missOrderEventHandler;
                LOG.i(StringDecryptor.decode(new byte[]{}, 254),
                        StringDecoder.decode(new byte[]{}, 168));
            }
        }
    }

    /**
     * Needs registerMissOrderCommand to have run first. Sending the completed orders is posted to
     * the main thread, but hasAnyTransNo runs synchronously. Called from the main thread, it
     * therefore sees the state before the posted send runs.
     */
    public void reportProductIds(final List<String> productIds) {
        if (productIds != null && !productIds.isEmpty()) {
            if (!pluginReady) {
                LOG.e(StringDecoder.decode(new byte[]{}, 124),
                        StringDecoder.decode(new byte[]{}, 173));
                return;
            }

            if (pluginSession == null) {
                throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 141));
            }

            postToMainThread(new Runnable() {
                public void run() {
                    pluginSession.sendCompleteOrders(productIds);
                }
            });
            StringBuilder sb = new StringBuilder();

            // Joins the ids with the decoded separator and adds none after the last one; for
            // example, [a, b, c] becomes a, separator, b, separator, c.
            for (int i = 0; i < productIds.size(); ++i) {
                sb.append(productIds.get(i));

                if (i < productIds.size() - 1) {
                    sb.append(StringDecryptor.decode(new byte[]{}, 77));
                }
            }

            boolean hasProductId = pluginSession.hasAnyTransNo(productIds);

            // The report is skipped only when every id is an empty string. The first value reports
            // whether any id matched a stored transaction number.
            if (!TextUtils.isEmpty(sb.toString())) {
                String msgHandlerProductIdClean = hasProductId ? StringDecoder.decode(new byte[]{}, 14)
                        : StringDecoder.decode(new byte[]{}, 1);
                String status = StringDecryptor.decode(new byte[]{}, 133);
                ReportHelper.reportParams(appContext, status, msgHandlerProductIdClean, sb.toString());
            }

        } else {
            LOG.e(StringDecryptor.decode(new byte[]{}, 111),
                    StringDecoder.decode(new byte[]{}, 213));
        }
    }

    /**
     * Has the same preconditions as reportProductIds. The order query is posted to the main
     * thread, and the statistics event is reported immediately.
     */
    public void clearAccountSession(String clearFrom) {

        if (!pluginReady) {
            LOG.e(StringDecoder.decode(new byte[]{}, 236),
                    StringDecryptor.decode(new byte[]{}, 176));
            return;
        }

        if (pluginSession == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 4));
        }

        postToMainThread(new Runnable() {
            public void run() {
                pluginSession.queryOrders();
            }
        });
        Context context = this.appContext;
        String[] paramsValue = new String[0];
        ReportHelper.reportParams(context, StringDecoder.decode(new byte[]{}, 226), paramsValue);
    }

    /**
     * Ignored until registerMissOrderCommand has created the session.
     */
    public void updateSession(String newMsg) {
        if (pluginSession != null) {
            pluginSession.dispatchMissOrders(newMsg);
        }

    }

    /**
     * Login with isLoginSuccess false, which in loginAccount also notifies the account callbacks
     * with status 0 and reports the event.
     */
    public void loginSdk(PluginInfo info) {
        loginAccount(info, false, StringDecryptor.decode(new byte[]{}, 14));
    }

    /**
     * Always shows the assist view and sends ClientLoginCommand with the app key and the flag.
     * Only when the flag is false does it also notify the account callbacks with status 0 and the
     * given PluginInfo, and report the event with from.
     */
    public void loginAccount(PluginInfo info, boolean isLoginSuccess, String from) {
        String sb = StringDecoder.decode(new byte[]{}, 61) + isLoginSuccess;
        LOG.i(StringDecoder.decode(new byte[]{}, 10), sb);
        if (this.appContext != null) {
            showAssistForPackage(StringDecoder.decode(new byte[]{}, 17));
            ClientLoginCommand loginCommand = new ClientLoginCommand();
            loginCommand.setCommandParams(
                    AppConfig.getInstance(this.appContext).getAppKey(),
                    isLoginSuccess);
            CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(),
                    loginCommand);

            if (!isLoginSuccess) {
                this.notifyAccountLogin(0, info, -1);
                Context context = this.appContext;
                String[] paramsValue = new String[]{StringDecryptor.decode(new byte[]{}, 91), from};
                ReportHelper.reportParams(context, StringDecoder.decode(new byte[]{}, 255), paramsValue);
            }
        }

    }

    /**
     * Status 1 reaches the cancel branch of notifyAccountLogin, so every registered callback gets
     * onVivoAccountLoginCancel.
     */
    public void onLoginCancel(String from) {
        LOG.i(StringDecoder.decode(new byte[]{}, 128),
                StringDecryptor.decode(new byte[]{}, 176));
        this.notifyAccountLogin(1, null, -1);
        Context context = this.appContext;
        String[] paramsValue = new String[]{StringDecryptor.decode(new byte[]{}, 210), from};
        ReportHelper.reportParams(context, StringDecryptor.decode(new byte[]{}, 28), paramsValue);
    }

    /**
     * Returns null before initSdk has created the ServiceConnector.
     */
    public BaseConnector getAccountState() {
        return this.accountManager == null ? null : this.accountManager.getConnector();
    }

    public Activity getTopActivity() {
        return ActivityStateManager.getInstance().getCurrentActivity();
    }

    public void onAccountRelogin() {
        this.requestLogout(20002);
    }

    /**
     * State 0 is what validateSdk treats as ready, so a reconnect is skipped then. Before initSdk
     * nothing happens.
     */
    public void refreshAccountState() {
        if (this.accountManager != null) {
            if (this.accountManager.getState() == 0) {
                LOG.d(StringDecoder.decode(new byte[]{}, 168),
                        StringDecoder.decode(new byte[]{}, 195));
                return;
            }

            this.accountManager.connect();
        }

    }

    /**
     * Both methods run the same gated showAssistForPackage path; only the source tag differs.
     */
    public void showAssist() {
        this.showAssistForPackage(StringDecryptor.decode(new byte[]{}, 107));
    }

    public void showRealNameHint() {
        this.showAssistForPackage(StringDecoder.decode(new byte[]{}, 182));
    }

    public boolean isSelfCheck() {
        return this.selfCheckEnabled;
    }

    /**
     * An errorCode of -1 means failure; any other value is passed to onGetRealNameInfoSucc
     * together with isAdult. The callback is cleared afterwards, so a second reply is ignored.
     */
    public void onRealNameInfo(boolean isAdult, int errorCode) {
        if (this.realNameInfoCallback != null) {
            if (errorCode == -1) {
                this.realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                this.realNameInfoCallback.onGetRealNameInfoSucc(isAdult, errorCode);
            }

            this.setRealNameInfoCallback(null);
        }

    }

    /**
     * Delivers at most once per request, then clears the slot set by requestCommunity.
     */
    public void onGetCommunityResult(boolean isSuccess, String messageId, String messageContent) {
        if (this.communityCallback != null) {
            this.communityCallback.onCommunityResult(isSuccess, messageId, messageContent);
            this.communityCallback = null;
        }

    }

    /**
     * Unlike the one-shot callbacks, this listener stays set after delivery until
     * clearPayInfoListener or the next sendCommandWithPayListener call.
     */
    public void onPayInfo(VivoPayInfo info) {
        PayInfoCallback pic = this.payInfoListener;
        if (pic != null) {
            pic.onPayInfo(info);
        }

    }

    /**
     * Also stays set across results; it is replaced by sendCommandWithVibrate or cleared by
     * clearVibrateListener.
     */
    public void onVibrateRst(int result) {
        if (this.vibrateListener != null) {
            this.vibrateListener.onResult(result);
        }
    }

    /**
     * One-shot: the callback set by queryVibrateStatus receives one status and is then cleared.
     */
    public void onVibrateStatus(int status) {
        if (this.vibrateStatusCallback != null) {
            this.vibrateStatusCallback.onReceivedVibrateStatus(status);
            this.setVibrateStatusCallback(null);
        }

    }

    /**
     * Forwards only after registerSecretaryCommand has run, which openSecretary calls only after
     * storing a non-null handler.
     */
    public void notifyMessageCount(int number) {
        if (!this.secretaryRequestedFlag) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 28),
                    StringDecryptor.decode(new byte[]{}, 35));
        } else {
            this.secretaryHandler.onMessageCountChanged(number);
        }

    }

    public void notifySecretaryEnable(boolean isEnable, int code) {
        if (this.secretaryHandler != null) {
            this.secretaryHandler.onSecretaryEnable(isEnable, code);
        }

    }

    /**
     * The handler is stored before any check, so it receives every outcome. It gets code 1 when
     * the connection is not ready and code 2 when ability three is missing. Otherwise registration
     * is sent, and later counts arrive through notifyMessageCount.
     */
    public void openSecretary(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 159));
        } else {
            this.secretaryHandler = secretaryHandler;
            if (this.validateSdk(false)) {
                if (!this.floatViewManager.hasAbilityThree()) {
                    this.secretaryHandler.onSecretaryEnable(false, 2);
                } else {
                    this.registerSecretaryCommand();
                }
            } else {
                this.secretaryHandler.onSecretaryEnable(false, 1);
            }

        }
    }

    /**
     * Non-plugin connectors and the very legacy plugin protocol confirm the exit at once.
     * Otherwise JumpCommand 31 opens the exit page, and the stored callback waits for confirmExit
     * or cancelExit.
     */
    public void requestExit(final Activity activity, final VivoExitCallback callback) {
        if (activity != null) {
            this.postToMainThread(new Runnable() {
                public void run() {
                    setExitCallback(callback);
                    BaseConnector c = accountManager.getConnector();
                    if (c instanceof PluginServiceConnector) {
                        if (((PluginServiceConnector) c).isVeryLegacyProtocol()) {
                            exitCallback.onExitConfirm();
                            setExitCallback(null);
                            return;
                        }

                        JumpCommand command = new JumpCommand(activity,
                                31, null);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                command);
                    } else {
                        exitCallback.onExitConfirm();
                        setExitCallback(null);
                    }

                }
            });
        }
    }

    /**
     * Logs out with reason 20000 before confirming, and only while an exit callback is pending.
     * The PayLauncher is reset even when no exit was requested.
     */
    public void confirmExit(String from) {
        String sb = StringDecryptor.decode(new byte[]{}, 227) + from;
        LOG.d(StringDecryptor.decode(new byte[]{}, 211), sb);
        if (exitCallback != null) {
            requestLogout(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }

        if (floatViewManager != null) {
            floatViewManager.resetState();
        }

    }

    /**
     * Calling this when no exit is pending only logs.
     */
    public void cancelExit(String from) {
        String sb = StringDecryptor.decode(new byte[]{}, 52) + from;
        LOG.d(StringDecryptor.decode(new byte[]{}, 100), sb);
        if (exitCallback != null) {
            exitCallback.onExitCancel();
            exitCallback = null;
        }

    }

    /**
     * Statuses 0 and 1 go through notifyAccountLogin with login status 2, so every account
     * callback gets onVivoAccountLogout(status). Any other status only resets the PayLauncher. The
     * assist view is hidden in every case.
     */
    public void onSignPayStatus(int status) {
        String sb = StringDecoder.decode(new byte[]{}, 69) + status;
        LOG.i(StringDecoder.decode(new byte[]{}, 101), sb);
        if (status != 0 && status != 1) {
            if (floatViewManager != null) {
                floatViewManager.resetState();
            }
        } else {
            notifyAccountLogin(2, null, status);
        }

        hideAssistView(appContext.getPackageName(), 0L, StringDecryptor.decode(new byte[]{}, 76));
    }

    /**
     * A result without an agreement number is ignored. The code defaults to -100 when orderResult
     * is empty or not an integer: "0" gives 0, and "abc" gives -100. remove returns and drops the
     * callback in one step, so each agreement is answered once.
     */
    public void onSignPayResult(String orderResult, String returnCode, String cpAgreeMentNo) {
        String result = StringDecoder.decode(new byte[]{}, 87) + orderResult
                + StringDecoder.decode(new byte[]{}, 112) + returnCode
                + StringDecryptor.decode(new byte[]{}, 254) + cpAgreeMentNo;
        LOG.d(StringDecoder.decode(new byte[]{}, 187), result);
        if (!TextUtils.isEmpty(cpAgreeMentNo)) {
            int code = -100;
            try {
                if (!TextUtils.isEmpty(orderResult)) {
                    code = Integer.valueOf(orderResult);
                }
            } catch (NumberFormatException e) {
                String error = e.toString();
                LOG.i(StringDecryptor.decode(new byte[]{}, 89), error);
            }
            SignPayResultCallback callback = signPayCallbacks.remove(cpAgreeMentNo);
            if (callback != null) {
                callback.onSignPayResult(code, returnCode);
            }
        }
    }

    public void clearVibrateListener() {
        this.vibrateListener = null;
    }

    /**
     * A null callback makes the whole call a no-op, and a null info fails at once with -3. A null
     * Activity is ignored without calling back. Once the connection is ready, a failed info.check
     * gives -3, an old pay SDK gives -1, and otherwise the callback is stored under the agreement
     * number before JumpCommand 49 is sent. If the connection is not ready, the call is deferred
     * as action 5.
     */
    public void requestSignPay(final Activity activity, final SignPayInfo info, final SignPayResultCallback callback) {
        if (callback != null) {
            if (info == null) {
                callback.onSignPayResult(-3, null);
                return;
            }

            if (activity != null) {
                postToMainThread(new Runnable() {
                    public void run() {
                        if (isSdkValid()) {
                            pendingAction = -1;
                            if (!info.check()) {
                                LOG.d(StringDecryptor.decode(new byte[]{}, 167),
                                        info.toString());
                                callback.onSignPayResult(-3, null);
                            } else if (!floatViewManager.checkPaySdkVersion(activity)) {
                                callback.onSignPayResult(-1, null);
                            } else {
                                signPayCallbacks.put(info.getCpAgreementNo(),
                                        callback);
                                // An empty uid is filled from the key of the plugin registered for
                                // this package. If no plugin is registered, it stays empty.
                                if (TextUtils.isEmpty(info.getUid())) {
                                    PluginInfo plugin = PluginRegistry.getInstance().getPluginForPackage(packageName);
                                    if (plugin != null) {
                                        info.setUid(plugin.getKey());
                                    }

                                }

                                JumpCommand command = new JumpCommand(activity,
                                        49, info.toMapParams());
                                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                        command);
                            }
                        } else {
                            pendingAction = 5;
                            setPendingActivity(activity);
                            setPendingSignPayInfo(info);
                            setPendingSignPayCallback(callback);
                            showLoadingDialog(activity);
                        }
                    }
                });
            }
        }
    }

    public void payToCallBackUrl(String url) {
    }

    /**
     * Fills account fields on payInfo before it is converted to a map, so the VivoPayInfo object
     * is changed. App type 1 copies uid, extUid and token from the registered plugin. Type 2
     * copies extUid into uid. Other types only log. The account-name entry is null unless type 1
     * found a plugin.
     */
    private Map<String, String> buildPayParams(VivoPayInfo payInfo) {
        String accountName = null;
        if (this.appType == 1) {
            PluginInfo plugin = PluginRegistry.getInstance().getPluginForPackage(this.packageName);
            if (plugin != null) {
                accountName = plugin.getExtUid();
                payInfo.setUid(plugin.getKey());
                payInfo.setExtUid(plugin.getExtUid());
                payInfo.setToken(plugin.getToken());
            }
        } else if (this.appType == 2) {
            payInfo.setUid(payInfo.getExtUid());
        } else {
            LOG.e(StringDecoder.decode(new byte[]{}, 53), StringDecryptor.decode(new byte[]{}, 126));
        }

        Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecoder.decode(new byte[]{}, 167), accountName);
        return params;
    }

    /**
     * A null info or Activity returns without calling back. For app type 2, the registry token is
     * set from extUid before the work is posted. Once ready, a request with hasSecondNum needs
     * checkMinVersion, and PayLauncher.startPayWithInfo must accept it before the callback is
     * stored under getCallbackKey.
     */
    public void requestPay(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback) {
        if (info == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (appType == 2) {
            PluginRegistry.getInstance().setToken(info.getExtUid());
        }
        postToMainThread(new Runnable() {
            public void run() {
                if (isSdkValid()) {
                    pendingAction = -1;
                    if (!info.hasSecondNum() || floatViewManager.checkMinVersion(activity)) {
                        if (floatViewManager.startPayWithInfo(activity, info,
                                callback, appType)) {
                            sendSdkInitStats();
                            payCallbacks.put(info.getCallbackKey(),
                                    callback);
                            JumpCommand jumpCommand = null;
                            int xyVersion = Helpers.getAppVersionCode(appContext,
                                    StringDecryptor.decode(new byte[]{}, 225));
                            // Chooses the jump type: 45 for withhold, and 3 when extUid or openid
                            // is present. Without either, a service version below 1500 converts
                            // units and uses 27 on a plugin connector; 1500 and above uses 39. For
                            // example, no extUid, no openid and version 1499 give unitConvert
                            // followed by 27.
                            if (info.isWithHoldPay()) {
                                Map<String, String> params = buildPayParams(info);
                                jumpCommand = new JumpCommand(activity, 45, params);
                            } else {
                                Map params;
                                BaseConnector al;
                                if (!TextUtils.isEmpty(info.getExtUid()) ||
                                        !TextUtils.isEmpty(info.getAccessOpenid())) {
                                    if (xyVersion < 1500) {
                                        // With versions below 1500, the plugin connector is told
                                        // the client type: appType, or 1 when appType is -1. For
                                        // example, type 2 registers 2 and type -1 registers 1.
                                        int payMode = 1;
                                        if (appType != -1) {
                                            payMode = appType;
                                        }

                                        al = accountManager.getConnector();
                                        if (al instanceof PluginServiceConnector) {
                                            ((PluginServiceConnector) al).registerClientType(payMode);
                                        }
                                    }

                                    params = buildPayParams(info);
                                    jumpCommand = new JumpCommand(activity, 3, params);
                                } else if (xyVersion < 1500) {
                                    info.unitConvert();
                                    al = accountManager.getConnector();
                                    if (al instanceof PluginServiceConnector) {
                                        ((PluginServiceConnector) al).registerClientType(0);
                                        jumpCommand = new JumpCommand(activity, 27, info.toMapParams());
                                    }
                                } else {
                                    jumpCommand = new JumpCommand(activity, 39, info.toMapParams());
                                }
                            }

                            logPayInfo(info);
                            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                            ReportHelper.reportPayment(activity, info);
                        }
                    }
                } else {
                    pendingAction = 1;
                    setPendingActivity(activity);
                    setPendingPayInfo(info);
                    setPendingPayCallback(callback);
                    showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * Follows the same gating as requestPay, with appMode passed to the PayLauncher and added to
     * the parameters under a branch-specific key. The jump type is 40 for extUid or openid on a
     * plugin connector, 27 for versions below 1500 after unitConvert, and otherwise 39. When the
     * connection is not ready, the mode is saved with the rest as action 2.
     */
    public void requestPayWithMode(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback, final int appMode) {
        if (info == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public void run() {
                if (isSdkValid()) {
                    pendingAction = -1;
                    boolean hasExtUid = !TextUtils.isEmpty(info.getExtUid());
                    if (!info.hasSecondNum() || floatViewManager.checkMinVersion(activity)) {
                        if (floatViewManager.jumpToPayActivity(activity, info, callback,
                                appMode, appType, hasExtUid)) {
                            sendSdkInitStats();
                            payCallbacks.put(info.getCallbackKey(),
                                    callback);
                            JumpCommand jumpCommand = null;
                            Map params;
                            if (!TextUtils.isEmpty(info.getExtUid()) ||
                                    !TextUtils.isEmpty(info.getAccessOpenid())) {
                                BaseConnector connector = accountManager.getConnector();
                                params = buildPayParams(info);
                                String bak = String.valueOf(appMode);
                                params.put(StringDecoder.decode(new byte[]{}, 3), bak);
                                if (connector instanceof PluginServiceConnector) {
                                    jumpCommand = new JumpCommand(activity, 40, params);
                                }
                            } else if (Helpers.getAppVersionCode(appContext,
                                    StringDecoder.decode(new byte[]{}, 80)) < 1500) {
                                info.unitConvert();
                                params = info.toMapParams();
                                String dialogBackupMode = String.valueOf(appMode);
                                params.put(StringDecoder.decode(new byte[]{}, 32), dialogBackupMode);
                                BaseConnector al = accountManager.getConnector();
                                if (al instanceof PluginServiceConnector) {
                                    ((PluginServiceConnector) al).registerClientType(0);
                                    jumpCommand = new JumpCommand(activity, 27, params);
                                }
                            } else {
                                params = info.toMapParams();
                                String bak = String.valueOf(appMode);
                                params.put(StringDecoder.decode(new byte[]{}, 139), bak);
                                jumpCommand = new JumpCommand(activity, 39, params);
                            }

                            logPayInfo(info);
                            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                            ReportHelper.reportPayment(activity, info);
                        }
                    }
                } else {
                    pendingAction = 2;
                    setPendingActivity(activity);
                    setPendingPayInfo(info);
                    setPendingPayCallback(callback);
                    setPendingPayMode(appMode);
                    showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * Both methods only delegate to the PayLauncher; initSdk must have run first.
     */
    public void updateFloatView(int processingFwdType, boolean mIsFromPayInput) {
        this.floatViewManager.closePayPage(processingFwdType, mIsFromPayInput);
    }

    public void updateFloatViewWithMode(boolean isSuccess, boolean mIsFromPayInput, int cps_fwd_type) {
        this.floatViewManager.onPayCallback(isSuccess, mIsFromPayInput, cps_fwd_type);
    }

    /**
     * Acts only while realNameCallback is set. "true", in any letter case, maps to status 1; any
     * other value, including null, maps to 2.
     */
    public void onRealNameResult(String requestId, String isAdult) {
        String sb = StringDecryptor.decode(new byte[]{}, 233) + requestId +
                StringDecoder.decode(new byte[]{}, 52) + isAdult;
        LOG.d(StringDecoder.decode(new byte[]{}, 249), sb);
        if (this.realNameCallback != null) {
            if (isAdult != null) {
                if (Boolean.parseBoolean(isAdult)) {
                    this.reportRealNameStatus(1);
                } else {
                    this.reportRealNameStatus(2);
                }
            } else {
                this.reportRealNameStatus(2);
            }

        }
    }

    /**
     * Reports the status, delivers it, then clears the callback so it fires once. The caller has
     * already checked that the callback is non-null.
     */
    private void reportRealNameStatus(int realName) {
        Context context = this.appContext;
        String[] paramsValue = new String[]{String.valueOf(realName)};
        ReportHelper.reportParams(context, StringDecoder.decode(new byte[]{}, 167), paramsValue);
        this.realNameCallback.onRealNameStatus(realName);
        this.realNameCallback = null;
    }

    /**
     * The lookup key is the CP order number or the transaction number, chosen by byCpOrder. A
     * missing callback is skipped by notifyPayResult, and the entry is removed either way.
     */
    public void onPaySuccess(OrderResultInfo info, boolean byCpOrder) {
        String sb = StringDecryptor.decode(new byte[]{}, 102)
                + info.toString();
        LOG.d(StringDecryptor.decode(new byte[]{}, 186), sb);
        String key;
        if (byCpOrder) {
            key = info.getCpOrderNumber();
        } else {
            key = info.getTransNo();
        }
        notifyPayResult(0, info, payCallbacks.get(key));
        removePayCallback(key);
    }

    /**
     * Maps resultCode to an int and defaults to -100 when it is empty or not numeric; for example,
     * "9000" gives 9000 and "" gives -100. The map entry is removed even when no callback was
     * stored.
     */
    public void onPayResult(OrderResultInfo info, String resultCode, boolean byCpOrder) {
        String sb = StringDecoder.decode(new byte[]{}, 146) + info.toString()
                + StringDecoder.decode(new byte[]{}, 152) + resultCode;
        LOG.d(StringDecoder.decode(new byte[]{}, 238), sb);
        String key;
        if (byCpOrder) {
            key = info.getCpOrderNumber();
        } else {
            key = info.getTransNo();
        }
        VivoPayCallback callback = payCallbacks.get(key);
        if (callback != null) {
            int code = -100;
            try {
                if (!TextUtils.isEmpty(resultCode)) {
                    code = Integer.valueOf(resultCode);
                }
            } catch (NumberFormatException e) {
                String error = e.toString();
                LOG.i(StringDecoder.decode(new byte[]{}, 241), error);
            }
            notifyPayResult(code, info, callback);
        }
        removePayCallback(key);
    }

    /**
     * Always reports -1 to the matching callback, then removes it.
     */
    public void onPayFailed(OrderResultInfo info, boolean fromPayInput, boolean byCpOrder) {
        String sb = StringDecryptor.decode(new byte[]{}, 61)
                + info.toString()
                + StringDecryptor.decode(new byte[]{}, 231) + fromPayInput;
        LOG.d(StringDecoder.decode(new byte[]{}, 85), sb);
        String key;
        if (byCpOrder) {
            key = info.getCpOrderNumber();
        } else {
            key = info.getTransNo();
        }
        notifyPayResult(-1, info, payCallbacks.get(key));
        removePayCallback(key);
    }

    /**
     * Does nothing unless both orderInfo and payCallback are non-null. The statistics report sends
     * a null first value, the status and the transaction number.
     */
    public void notifyPayResult(int status, OrderResultInfo orderInfo, VivoPayCallback payCallback) {
        if (orderInfo != null) {
            if (payCallback != null) {
                payCallback.onVivoPayResult(status, orderInfo);
                Context context = this.appContext;
                String[] paramValue = new String[]{null, String.valueOf(status),
                        orderInfo.getTransNo()};
                ReportHelper.reportParams(context, StringDecoder.decode(new byte[]{}, 234), paramValue);
            }
        }
    }

    private void logPayInfo(VivoPayInfo info) {
        String sb = StringDecryptor.decode(new byte[]{}, 221) + info;
        LOG.d(StringDecoder.decode(new byte[]{}, 152), sb);
    }

    /**
     * Persists a logged-in flag that is true only for status 0 with a non-null plugin, using
     * commit so the write finishes before the callbacks run. It saves the plugin's key as uid
     * whenever a plugin is given, then fans out: 0 means login, 2 means logout with errorCode, and
     * anything else means cancel.
     */
    private void notifyAccountLogin(int loginStatus, PluginInfo pluginInfo, int errorCode) {
        if (this.appContext != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            boolean logined = loginStatus == 0 && pluginInfo != null;
            sp.edit().putBoolean(StringDecryptor.decode(new byte[]{}, 150), logined).commit();
            if (pluginInfo != null) {
                AppConfig.getInstance(this.appContext).saveUid(pluginInfo.getKey());
            }
        }

        if (this.accountCallbacks != null) {


            for (Iterator il = this.accountCallbacks.iterator();
                 il.hasNext(); ) {
                VivoAccountCallback itemcb = (VivoAccountCallback) il.next();
                if (itemcb != null) {
                    String sb = StringDecoder.decode(new byte[]{}, 82) + itemcb.toString();
                    LOG.d(StringDecryptor.decode(new byte[]{}, 106), sb);
                    if (loginStatus == 0) {
                        // An empty nickname falls back to the plugin's display title. The account
                        // name passes through DataMasker before reaching the callback.
                        String accountNickname = pluginInfo.getNickname();
                        if (TextUtils.isEmpty(accountNickname)) {
                            LOG.i(StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 171));
                            accountNickname = pluginInfo.getDisplayTitle();
                        }

                        itemcb.onVivoAccountLogin(DataMasker.mask(pluginInfo.getAccountName()),
                                pluginInfo.getExtUid(), accountNickname);

                        PayManager.getInstance().setSessionInfo(pluginInfo);
                    } else if (loginStatus == 2) {
                        itemcb.onVivoAccountLogout(errorCode);
                    } else {
                        itemcb.onVivoAccountLoginCancel();
                    }
                }
            }
        }

    }

    /**
     * Reads the open id kept by ConfigStore.
     */
    public String getOpenId() {
        return ConfigStore.getInstance(this.appContext).getStoredOpenId();
    }

    /**
     * The set is created and changed inside a posted task, so the add runs later on the main
     * thread. Before initSdk there is no Handler and the callback is dropped.
     */
    public void addAccountCallback(Activity activity, final VivoAccountCallback callback) {
        if (callback != null) {
            this.postToMainThread(new Runnable() {
                public void run() {
                    if (accountCallbacks == null) {
                        UnionSdkManager.this.setAccountCallbacks(new HashSet());
                    }

                    accountCallbacks.add(callback);
                }
            });
        }
    }

    /**
     * Both assist-view commands are sent only while the connection state is 0, and neither shows a
     * toast.
     */
    private void showAssistView(String packageName, int width, int height, boolean isFullScreen, String source) {
        if (validateSdk(false)) {
            ShowAssitViewCommand command = new ShowAssitViewCommand();
            command.setCommandParams(width, height, isFullScreen, source);
            CommandClient.getInstance().sendCommandToServer(packageName,
                    command);
        }
    }

    private void hideAssistView(String packageName, long delayMills, String viewTag) {
        if (validateSdk(false)) {
            HideAssitViewCommand command = new HideAssitViewCommand();
            command.setCommandParams(delayMills, viewTag);
            CommandClient.getInstance().sendCommandToServer(packageName,
                    command);
        }

    }

    /**
     * Returns early when no plugin is registered for this package and either the service version
     * is below 1500 or initialized is false. For example, no plugin, version 1600 and initialized
     * true continue. The view is shown only in lifecycle state 4, and it is treated as full screen
     * when no Activity is on top.
     */
    private void showAssistForPackage(String tag) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 48), StringDecryptor.decode(new byte[]{}, 201));
        boolean isLogin = PluginRegistry.getInstance()
                .getPluginForPackage(this.appContext.getPackageName()) != null;
        boolean isVersionOld = Helpers.getAppVersionCode(this.appContext,
                StringDecryptor.decode(new byte[]{}, 42)) < 1500;
        if (!isLogin && (isVersionOld || !this.initialized)) {
            String sb = StringDecryptor.decode(new byte[]{}, 116) + isLogin + StringDecryptor.decode(new byte[]{}, 235)
                    + isVersionOld + StringDecoder.decode(new byte[]{}, 170) + this.initialized;
            LOG.i(StringDecoder.decode(new byte[]{}, 29), sb);
            return;
        }
        if (ActivityStateManager.getInstance().getState() == 4) {
            // The size is read once from AppConfig and cached; setViewSize overwrites the cache
            // later.
            if (this.viewSize == null) {
                this.viewSize = AppConfig.getInstance(this.appContext).getScreenSize();
            }

            boolean isFullscreen = false;
            Activity activity = this.getTopActivity();
            if (activity != null) {
                isFullscreen = Helpers.isFullScreen(activity);
            } else {
                isFullscreen = true;
            }

            this.showAssistView(this.appContext.getPackageName(), this.viewSize[0],
                    this.viewSize[1], isFullscreen, tag);
        }

    }

    /**
     * A hide request made while the state is 4 is dropped, so a late delayed hide cannot remove
     * the view after the Activity has come back.
     */
    private void hideAssistForPackage(long delayMills, String tag) {
        String sb = StringDecryptor.decode(new byte[]{}, 99) + tag;
        LOG.d(StringDecryptor.decode(new byte[]{}, 134), sb);
        if (ActivityStateManager.getInstance().getState() !=
                4) {
            this.hideAssistView(this.appContext.getPackageName(), delayMills, tag);
        }

    }

    // Only state 0 counts as ready; states other than 0, 1 and 2 trigger a reconnect.
    private boolean validateSdk(boolean showToast) {
        // Calling almost any public method before initSdk, or after clearContext, ends here with
        // an exception.
        if (this.appContext == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 150));
        } else {
            final int state = this.accountManager.getState();
            String statusTimer;
            // State 0 is silent. State 2 also skips the warning but still returns false. Every
            // other state logs a stack trace and, if asked, shows a toast. For example, state 1
            // warns and returns false without reconnecting, while state 3 warns, posts a reconnect
            // and returns false.
            if (state != 2 && state != 0) {
                if (showToast) {
                    Toast.makeText(this.appContext,
                            ApiUrls.getText(StringDecryptor.decode(new byte[]{}, 238))
                            , 0).show();
                }
                statusTimer = StringDecryptor.decode(new byte[]{}, 243) + state;
                Throwable ex = new Throwable();
                LOG.w(StringDecoder.decode(new byte[]{}, 118), statusTimer, ex);
            }

            if (!isSelfPackage(this.appContext)) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 247));
            } else {
                if (state != 0 && state != 2 && state != 1) {
                    // The reconnect is posted instead of run inline, so validateSdk returns before
                    // connect starts.
                    this.postToMainThread(new Runnable() {
                        public void run() {
                            String msgTimer = StringDecoder.decode(new byte[]{}, 245) + state;
                            LOG.i(StringDecoder.decode(new byte[]{}, 75), msgTimer);
                            accountManager.connect();
                        }
                    });
                }

                return state == 0;
            }
        }
    }

    public void clearPayInfoListener() {
        this.payInfoListener = null;
    }

    /**
     * For this app's own package the singleton's appType is used; any other package is looked up
     * from CommandServer by tag.
     */
    public static int getAppTypeFor(Context context, String tag) {
        if (isSelfPackage(context)) {
            return getInstance().getOwnAppType();
        } else {
            return CommandServer.getInstance(context).getAppType(tag);
        }
    }

    private int getOwnAppType() {
        return this.appType;
    }

    /**
     * Returns false before initSdk, because the stored package name is still empty then.
     */
    private static boolean isSelfPackage(Context context) {
        String packagename = getInstance().getOwnPackageName();
        return !TextUtils.isEmpty(packagename) && packagename.equals(context.getPackageName());
    }

    /**
     * Returns the current value and then increments it: 0, 1, 2 and so on. There is no
     * synchronisation.
     */
    public static int nextTransNo() {
        return transNoCounter++;
    }

    /**
     * Always queues the task, even on the main thread, so it runs after the current message.
     * Before initSdk the task is dropped without notice.
     */
    private void postToMainThread(Runnable runnable) {
        if (this.mainHandler != null) {
            this.mainHandler.post(runnable);
        }

    }

    /**
     * When the connection is not ready, nothing is sent and the callback is never called. A
     * service version of 640 or lower answers at once with a fixed result and empty info. Above
     * 640, the callback is stored under cbId, replacing any earlier one with the same id, before
     * the command is sent. For example, 640 answers immediately and 641 sends the command.
     */
    public void callVivoUnion(final Context context, final String cbId, final String reportMode, final VivoCallback callback) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 52), StringDecryptor.decode(new byte[]{}, 114) + cbId);
        if (context != null) {
            postToMainThread(new Runnable() {
                public void run() {
                    if (isSdkValid()) {
                        int xyVersion = Helpers.getAppVersionCode(context,
                                StringDecoder.decode(new byte[]{}, 111));
                        if (xyVersion <= 640) {
                            callback.onCallbackResult(cbId,
                                    StringDecryptor.decode(new byte[]{}, 160), "");
                        } else {
                            callbacks.put(cbId, callback);
                            VivoUnionCommand unionCommand = new VivoUnionCommand();
                            unionCommand.setCommandParams(cbId, reportMode);
                            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), unionCommand);
                        }

                    }
                }
            });
        }
    }

    /**
     * The entry is removed even when no callback was stored, so a cbId is answered at most once.
     */
    public void onCallbackResult(String cbId, String result, String info) {
        VivoCallback callback = callbacks.get(cbId);
        if (callback != null) {
            callback.onCallbackResult(cbId, result, info);
        }

        callbacks.remove(cbId);
    }

    /**
     * Unlike the posted entry points, this checks the connection synchronously, with a toast, on
     * the caller's thread. Once ready, the plugin is registered locally and the login command is
     * sent in one posted task. Otherwise all four values and the Activity are saved as action 4.
     */
    public void registerLogin(Activity activity, final String label, final String account, final String name, final String value) {
        if (this.appContext == null) {
            return;
        }

        if (this.validateSdk(true)) {
            this.pendingAction = -1;
            final PluginInfo plugin = new PluginInfo();
            plugin.setLabel(label);
            plugin.setAccountName(account);
            plugin.setNickname(name);
            plugin.setExtUid(value);
            this.mainHandler.post(new Runnable() {
                public void run() {
                    PluginRegistry.getInstance().register(appContext.getPackageName(),
                            plugin, null);
                    RegisterLoginCommand loginCommand = new RegisterLoginCommand();
                    loginCommand.setCommandParams(label, account, name, value);
                    CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(),
                            loginCommand);
                }
            });
        } else {
            this.pendingAction = 4;
            this.showLoadingDialog(activity);
            this.pendingLoginFirst = label;
            this.setPendingActivity(activity);
            this.pendingLoginSecond = account;
            this.pendingLoginThird = name;
            this.pendingLoginFourth = value;
        }

    }

    /**
     * Replaces any earlier vibrate listener and sends through CommandDispatcher rather than
     * CommandClient; results arrive at onVibrateRst.
     */
    public void sendCommandWithVibrate(BaseCommand command, ResultCallback callback, String packageName) {
        this.vibrateListener = callback;
        CommandDispatcher.getInstance().sendCommand(packageName, command);
    }

    /**
     * Replaces any earlier pay-info listener before sending; onPayInfo delivers to it.
     */
    public void sendCommandWithPayListener(BaseCommand command, PayInfoCallback callback, String packageName) {
        this.payInfoListener = callback;
        CommandDispatcher.getInstance().sendCommand(packageName, command);
    }

    /**
     * The callback is stored first, so every outcome reaches it once through onVibrateStatus: 1
     * when the connection is not ready, 2 without ability two, or the server's answer to
     * QueryVibrateEnableStatusCommand.
     */
    public void queryVibrateStatus(final VibrateStatusCallback callback) {
        this.postToMainThread(new Runnable() {
            public void run() {
                setVibrateStatusCallback(callback);
                if (!isSdkValid()) {
                    onVibrateStatus(1);
                } else if (!floatViewManager.hasAbilityTwo()) {
                    onVibrateStatus(2);
                } else {
                    CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(),
                            new QueryVibrateEnableStatusCommand());
                }

            }
        });
    }

    /**
     * Updates the cached array that showAssistForPackage reads and persists the same values
     * through AppConfig. Needs a context, so it must follow initSdk.
     */
    public void setViewSize(int height, int width) {
        if (this.viewSize == null) {
            this.viewSize = new int[2];
        }

        this.viewSize[0] = height;
        this.viewSize[1] = width;
        AppConfig.getInstance(this.appContext).saveViewSize(height, width);
    }
}
