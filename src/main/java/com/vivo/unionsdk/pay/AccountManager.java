/*
 * Keeps one shared record of the host app's account state: init stores the application context,
 * package name and app type and hooks activity lifecycle events to track the foreground activity
 * and which activity classes are resumed. Activities register login callbacks keyed by class name,
 * and notifyLoginResult fans one login, logout or cancel outcome out to each of them, saving a
 * login flag and uid and sending a report along the way. openUrl hands network URLs to the client
 * through the tracked activity, so init should run before it for that tracking to exist.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AccountManager {
    private static AccountManager instance;
    /**
     * Stays null until the first init; it doubles as the guard that makes init run only once.
     */
    private Context appContext;
    private Activity currentActivity = null;
    private com.vivo.sdkplugin.account.PluginInfo loginInfo;
    private HashMap<String, VivoAccountCallback> loginCallbacks;
    /**
     * Keyed by canonical class name, so two live instances of the same activity class share one
     * entry.
     */
    private HashMap<String, Boolean> activityStates = new HashMap<>();
    private String packageName;
    private int appType;
    private boolean resumed;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Only the first call does any work; later calls, even with a different config, just log a
     * warning and keep the first values.
     */
    public void init(Context context, VivoConfigInfo vivoConfigInfo) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
            appType = vivoConfigInfo.getAppType();
            String initAccount = StringDecryptor.decodeAndDecrypt(new byte[]{}, 97) + packageName + StringDecryptor.decodeAndDecrypt(new byte[]{}, 162) + appType;
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70), initAccount);
            // Lifecycle tracking starts here, so currentActivity and activityStates stay empty if
            // init is never called.
            registerLifecycle((Application) appContext);
        } else {
            LOG.w(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 13));
        }
    }

    /**
     * The key is the activity's class name, so registering a second instance of the same class
     * replaces the first one's callback; a null activity is ignored.
     */
    public void registerCallback(Activity activity, VivoAccountCallback loginCallback) {
        if (activity == null) {
            return;
        }
        if (loginCallbacks == null) {
            loginCallbacks = new HashMap<>();
        }
        loginCallbacks.put(activity.getClass().getCanonicalName(), loginCallback);
    }

    /**
     * The loginInfo parameter shadows the field and is not stored; setLoginInfo is the only writer
     * of the field.
     */
    public void notifyLoginResult(int loginCode, com.vivo.sdkplugin.account.PluginInfo loginInfo, int type) {
        if (this.appContext != null) {
            // The saved flag is true only for code 0 with non-null info, and it is written even
            // when no callback is registered.
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(StringDecoder.decode(new byte[]{}, 57), loginCode == 0 && loginInfo != null).commit();
        }
        if (loginInfo != null) {
            // The uid is saved whenever info is present, whatever the code.
            AppConfig.getInstance(appContext).saveUid(loginInfo.getKey());
        }
        if (this.loginCallbacks != null) {
            // A report is sent once per notified callback, so with three registered activities a
            // successful login is reported three times.
            for (Map.Entry<String, VivoAccountCallback> entry : loginCallbacks.entrySet()) {
                VivoAccountCallback vivoAccountCallback = entry.getValue();
                if (vivoAccountCallback == null) {
                    continue;
                }
                if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 34) + entry.getKey());
                }
                LOG.d(StringDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 113) + vivoAccountCallback.toString());
                // Code 0 with null info falls through to the cancel branch below, not to logout.
                if (loginCode == 0 && loginInfo != null) {
                    vivoAccountCallback.onVivoAccountLogin(loginInfo.getUserId(), loginInfo.getUserName(), loginInfo.getToken());
                    reportLogin(loginCode, loginInfo.getKey(), loginInfo.getUserName());
                } else if (loginCode == 2) {
                    vivoAccountCallback.onVivoAccountLogout(type);
                } else {
                    vivoAccountCallback.onVivoAccountLoginCancel();
                    reportLogin(loginCode, null, null);
                }
            }
        }
    }

    /**
     * Chooses the error field from the code: 0 gets one value, 2 gets null and any other code the
     * other value; the rest of the map is fixed.
     */
    private void reportLogin(int loginCode, String tokenKey, String userName) {
        String errorCode = null;
        if (loginCode == 0) {
            errorCode = StringDecryptor.decodeAndDecrypt(new byte[]{}, 226);
        } else if (loginCode != 2) {
            errorCode = StringDecryptor.decodeAndDecrypt(new byte[]{}, 167);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219), StringDecryptor.decodeAndDecrypt(new byte[]{}, 117));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54), errorCode);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82), StringDecryptor.decodeAndDecrypt(new byte[]{}, 221));
        ReportHelper.reportCommon(params, appContext, appType, packageName, tokenKey, userName);
    }

    public void reportLoginStatus(String status) {
        // A null or empty status selects the first value, anything else the second.
        ReportHelper.reportParams(appContext, StringDecoder.decode(new byte[]{}, 171), new String[]{TextUtils.isEmpty(status) ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 203) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 153)});
    }


    public void openUrl(Activity activity, String url, int openMode) {
        // Anything that is not an http or https URL is dropped without a report or jump.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 226), String.valueOf(1001));
        params.put(StringDecoder.decode(new byte[]{}, 113), url);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), String.valueOf(openMode));
        // The last accepted resumed activity is preferred as the launch host, while the calling
        // package still comes from the activity passed in.
        Activity targetActivity = currentActivity == null ? activity : currentActivity;
        String callingPackage = activity.getPackageName();
        JumpUtils.jumpToClientActivity(targetActivity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 144), callingPackage, params);
    }

    public com.vivo.sdkplugin.account.PluginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(com.vivo.sdkplugin.account.PluginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public boolean hasResumedActivity(){
        // True while any tracked activity class has been resumed and not yet paused.
        return activityStates.containsValue(true);
    }
    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                resumed = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                resumed = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only activities accepted by the filter become currentActivity or are marked
                // resumed, but the pause below marks every activity class false.
                if (ActivityFilter.accept(activity.getClass().getCanonicalName())) {
                    currentActivity = activity;
                    resumed = true;
                    activityStates.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumed = false;
                activityStates.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                resumed = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                resumed = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                resumed = false;
                // Clears the reference only if this exact instance is the tracked one, so
                // destroying an older instance keeps a newer one.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                if (loginCallbacks != null) {
                    // Removal is by class name, so destroying one instance also drops a callback
                    // registered by another live instance of the same class.
                    loginCallbacks.remove(activity.getClass().getCanonicalName());
                }
            }
        });
    }

}
