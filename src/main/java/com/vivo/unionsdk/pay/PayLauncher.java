/*
 * Hands a login-like flow (stage 0), a pay flow (stage 1) or a mode pay flow (stage 2) from a
 * calling activity over to an external client app. The installed version code of that app and
 * remote config values decide whether to send a jump command, open a client activity page, or
 * report the call as handled. The fields stage, activity, payInfo, payCallback and payType
 * remember the interrupted flow. closePayPage, onPayCallback and onResume later resume it through
 * dispatchPayResult or cancel it through notifyPayCanceled. The flags launched and payStarted
 * block a repeated start of stage 0 or 1 until resetState or a cancel clears them.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.RemoteConfigCache;
import com.vivo.unionsdk.connect.PluginServiceConnector;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PayLauncher {
    /**
     * Activity of the current flow, used by dispatchPayResult and closePayPage; reset sets it to
     * null.
     */
    private Activity activity;
    /**
     * Application context rather than the caller's context, used for version lookups, toasts and
     * the package name.
     */
    private final Context appContext;
    /**
     * Guard for startPay, set when stage 0 starts; only resetState, a stage 0 cancel, or reset
     * with a non-positive version code clears it.
     */
    private boolean launched;
    private VivoPayCallback payCallback;
    private VivoPayInfo payInfo;
    /**
     * Guard for startPayWithInfo, set when stage 1 starts and cleared like launched but by a stage
     * 1 cancel.
     */
    private boolean payStarted;
    /**
     * Mode from jumpToPayActivity, forwarded to requestPayWithMode; -1 means none.
     */
    private int payType;
    /**
     * Set by onPayCallback so that the next onResume dispatches the stored flow.
     */
    private boolean resultPending;
    /**
     * -1 when idle, 0 for startPay, 1 for startPayWithInfo, 2 for jumpToPayActivity; selects the
     * branch in dispatchPayResult and notifyPayCanceled.
     */
    private int stage;

    public PayLauncher(Context context) {
        this.stage = -1;
        this.payStarted = false;
        this.payType = -1;
        this.launched = false;
        this.resultPending = false;
        this.appContext = context.getApplicationContext();
    }

    /**
     * Clears per-flow data but not resultPending; the guard flags are cleared too only when the
     * looked-up version code is zero or negative.
     */
    private void reset() {
        this.stage = -1;
        this.payInfo = null;
        this.payCallback = null;
        this.payType = -1;
        this.activity = null;
        if (Helpers.getAppVersionCode(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[0], 222)) <= 0) {
            resetState();
        }
    }

    /**
     * True only for a known (non-negative) version below 600 when Helpers.isVivoMobile() holds,
     * e.g. 599 gives true, while 600 or -1 give false.
     */
    private boolean isLegacyVivoApp() {
        int versionCode = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[0], 223));
        if (versionCode < 0) {
            return false;
        }
        return versionCode < 600 && Helpers.isVivoMobile();
    }

    /**
     * Re-enables both startPay and startPayWithInfo after a flow has set its guard flag.
     */
    public void resetState() {
        this.launched = false;
        this.payStarted = false;
    }

    /**
     * Returns true when the call ends without a jump or page (already launched, legacy app, or a
     * version of 0 to 599 that passes the checks). Returns false after closePayPage or a jump
     * command. reset runs before the guard check, so even an early return clears the stored
     * activity.
     */
    public boolean startPay(Activity activity, int i) {
        String str = StringDecryptor.decodeAndDecrypt(new byte[0], 178) + i + StringDecryptor.decodeAndDecrypt(new byte[0], 70) + activity;
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 22), str);
        reset();
        this.resultPending = false;
        if (this.launched || isLegacyVivoApp()) {
            return true;
        }
        this.launched = true;
        this.stage = 0;
        this.activity = activity;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder.decodeAndDecrypt(new byte[0], 36));
        String config = RemoteConfigCache.getInstance().getConfig(StringDecoder.decodeAndDecrypt(new byte[0], 117), "");
        boolean parseBoolean = Boolean.parseBoolean(RemoteConfigCache.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[0], 188), ""));
        int i2 = -1;
        // An empty or unparsable config leaves i2 at -1, and the next branch then never fires
        // because the version there is already at least 0.
        if (!TextUtils.isEmpty(config)) {
            try {
                i2 = Integer.parseInt(config);
            } catch (Exception e) {
                LOG.e(StringDecoder.decodeAndDecrypt(new byte[0], 83), StringDecryptor.decodeAndDecrypt(new byte[0], 145), e);
            }
        }
        // Rejects unknown versions and versions too old for the mode. For example, i=0 with
        // version 5, i=2 with 599, or 599 on another device each open the client page through
        // closePayPage(0, true).
        if (appVersionCode < 0 || ((i == 0 && appVersionCode < 9) || ((i == 2 && appVersionCode < 600) || (!Helpers.isVivoMobile() && appVersionCode < 600)))) {
            closePayPage(0, true);
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 234), StringDecryptor.decodeAndDecrypt(new byte[0], 100));
        } else if (!Helpers.isVivoMobile() && appVersionCode < i2 && parseBoolean) {
            closePayPage(0, true);
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 234), StringDecryptor.decodeAndDecrypt(new byte[0], 100));
        } else if (appVersionCode < 600) {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 128), StringDecoder.decodeAndDecrypt(new byte[0], 241));
            return true;
        } else if (appVersionCode >= 600) {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 249), StringDecryptor.decodeAndDecrypt(new byte[0], 160));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Stores the activity first so that closePayPage can use it when the version is below 3370.
     */
    public boolean checkMinVersion(Activity activity) {
        this.activity = activity;
        if (Helpers.getAppVersionCode(activity, StringDecoder.decodeAndDecrypt(new byte[0], 12)) >= 3370) {
            return true;
        }
        closePayPage(0, true);
        return false;
    }

    /**
     * Each of the three ability checks only asks CommandClient.checkApkAbility with its own fixed
     * key.
     */
    public boolean hasAbilityOne() {
        if (!CommandClient.getInstance().checkApkAbility(StringDecryptor.decodeAndDecrypt(new byte[0], 155))) {
            return false;
        }
        return true;
    }

    public boolean hasAbilityTwo() {
        if (!CommandClient.getInstance().checkApkAbility(StringDecryptor.decodeAndDecrypt(new byte[0], 211))) {
            return false;
        }
        return true;
    }

    public boolean hasAbilityThree() {
        if (!CommandClient.getInstance().checkApkAbility(StringDecryptor.decodeAndDecrypt(new byte[0], 243))) {
            return false;
        }
        return true;
    }

    public void onResume() {
        String str = StringDecryptor.decodeAndDecrypt(new byte[0], 60) + this.stage + StringDecryptor.decodeAndDecrypt(new byte[0], 18) + this.resultPending;
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 106), str);
        // The flag is cleared after the dispatch whether or not it ran, so one pending result is
        // dispatched at most once.
        if (this.resultPending) {
            dispatchPayResult();
        }
        this.resultPending = false;
    }

    private void sendJumpCommand(Activity activity) {
        // Builds a JumpCommand with code 25 and no extra data, sent under the calling activity's
        // package name.
        JumpCommand jumpCommand = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
    }

    // Resumes the flow that was interrupted, depending on the current stage.
    private void dispatchPayResult() {
        String str = StringDecryptor.decodeAndDecrypt(new byte[0], 238) + this.stage;
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 227), str);
        // Without an activity nothing is requested and reset is skipped, so the stored stage and
        // pay data stay in place.
        if (this.activity == null) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[0], 119), StringDecoder.decodeAndDecrypt(new byte[0], 208));
            return;
        }
        // Stage 0 opens the account center, 1 repeats requestPay, 2 repeats requestPayWithMode
        // with payType; stage -1 requests nothing but still resets.
        int i = this.stage;
        if (i != 0) {
            if (i == 1) {
                UnionSdkManager.getInstance().requestPay(this.activity, this.payInfo, this.payCallback);
            } else if (i == 2) {
                UnionSdkManager.getInstance().requestPayWithMode(this.activity, this.payInfo, this.payCallback, this.payType);
            }
        } else {
            UnionSdkManager.getInstance().jumpToAccountCenter(this.activity);
        }
        // Clearing the flow afterwards keeps a later resume from repeating the request.
        reset();
    }

    /**
     * Works like startPay but is guarded by payStarted, uses stage 1 and keeps the pay info and
     * callback for a later dispatch or cancel.
     */
    public boolean startPayWithInfo(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        reset();
        this.resultPending = false;
        if (this.payStarted || isVivoLegacyPay(i)) {
            return true;
        }
        this.payStarted = true;
        this.stage = 1;
        this.activity = activity;
        this.payInfo = vivoPayInfo;
        this.payCallback = vivoPayCallback;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder.decodeAndDecrypt(new byte[0], 212));
        String config = RemoteConfigCache.getInstance().getConfig(StringDecoder.decodeAndDecrypt(new byte[0], 2), "");
        boolean parseBoolean = Boolean.parseBoolean(RemoteConfigCache.getInstance().getConfig(StringDecoder.decodeAndDecrypt(new byte[0], 86), ""));
        int i2 = -1;
        if (!TextUtils.isEmpty(config)) {
            try {
                i2 = Integer.parseInt(config);
            } catch (Exception e) {
                LOG.e(StringDecoder.decodeAndDecrypt(new byte[0], 70), StringDecoder.decodeAndDecrypt(new byte[0], 178), e);
            }
        }
        // Checked before the general version tests, e.g. an order number with version 1799, or a
        // withhold pay with 2109, closes the page.
        if (vivoPayInfo != null && ((!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo()) && appVersionCode < 1800)
                || (vivoPayInfo.isWithHoldPay() && appVersionCode < 2110))) {
            closePayPage(0, true);
        } else if (appVersionCode < 0 || ((i == 0 && appVersionCode < 9) || ((i == 2 && appVersionCode < 600) || (!Helpers.isVivoMobile() && appVersionCode < 600)))) {
            closePayPage(0, true);
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 88), StringDecoder.decodeAndDecrypt(new byte[0], 208));
        } else if (!Helpers.isVivoMobile() && appVersionCode < i2 && parseBoolean) {
            closePayPage(0, true);
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 88), StringDecoder.decodeAndDecrypt(new byte[0], 208));
        } else if (appVersionCode < 600) {
            LOG.i(StringDecoder.decodeAndDecrypt(new byte[0], 211), StringDecoder.decodeAndDecrypt(new byte[0], 82));
            return true;
        } else if (appVersionCode >= 600) {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 58), StringDecoder.decodeAndDecrypt(new byte[0], 245));
            sendJumpCommand(activity);
        }
        return false;
    }

    public boolean checkPaySdkVersion(Activity activity) {
        this.activity = activity;
        // Like checkMinVersion but with the threshold 4200.
        if (Helpers.getAppVersionCode(activity, StringDecryptor.decodeAndDecrypt(new byte[0], 184)) >= 4200) {
            return true;
        }
        closePayPage(0, true);
        return false;
    }

    /**
     * Pure check with threshold 5320; unlike the other checks it neither stores an activity nor
     * closes a page.
     */
    public boolean isSupportedVersion(Context context) {
        if (Helpers.getAppVersionCode(context, StringDecoder.decodeAndDecrypt(new byte[0], 233)) >= 5320) {
            return true;
        }
        return false;
    }

    /**
     * Has no guard flag. z2 becomes true if any check fails: an order number below 1800, any
     * version below 21, another device below 600, or z with a version below 1500 (e.g. z=true and
     * 1400). Returns true and keeps nothing when no check failed or no top activity exists.
     * Otherwise it returns false after opening the page.
     */
    public boolean jumpToPayActivity(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i, int i2, boolean z) {
        reset();
        this.resultPending = false;
        boolean z2 = false;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder.decodeAndDecrypt(new byte[0], 134));
        String str = StringDecoder.decodeAndDecrypt(new byte[0], 43) + appVersionCode;
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 214), str);
        if (vivoPayInfo != null && !TextUtils.isEmpty(vivoPayInfo.getCpOrderNo()) && appVersionCode < 1800) {
            z2 = true;
        }
        if (appVersionCode < 21) {
            z2 = true;
        }
        if (appVersionCode < 600 && !Helpers.isVivoMobile()) {
            z2 = true;
        }
        if (z && appVersionCode < 1500) {
            z2 = true;
        }
        // The client activity is opened only when a version check failed and a current activity exists.
        Activity currentAccessActivity = UnionSdkManager.getInstance().getTopActivity();
        if (!z2 || currentAccessActivity == null) {
            LOG.w(StringDecoder.decodeAndDecrypt(new byte[0], 137), StringDecoder.decodeAndDecrypt(new byte[0], 248) + z2 + StringDecryptor.decodeAndDecrypt(new byte[0], 191) + currentAccessActivity);
            return true;
        }
        // Flow data is stored only on this path, so a later dispatch calls requestPayWithMode with
        // payType.
        this.stage = 2;
        this.activity = activity;
        this.payInfo = vivoPayInfo;
        this.payCallback = vivoPayCallback;
        this.payType = i;
        // The page URL gets the value 26 and a true flag as parameters and opens over the top
        // activity, not the passed one.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[0], 46), String.valueOf(26));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 155), String.valueOf(true));
        JumpUtils.jumpToClientActivity(currentAccessActivity, UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[0], 54), hashMap), this.appContext.getPackageName(), null);
        return false;
    }

    /**
     * With a live activity and code 0 or 101, it opens the client page carrying z and leaves the
     * flow state untouched. Otherwise z true cancels the flow and z false dispatches it. Without
     * an activity it only logs.
     */
    public void closePayPage(int i, boolean z) {
        Activity activity = this.activity;
        if (activity == null) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[0], 8), StringDecoder.decodeAndDecrypt(new byte[0], 17));
            return;
        }
        boolean isFinishing = activity.isFinishing();
        LOG.i(StringDecoder.decodeAndDecrypt(new byte[0], 183), StringDecryptor.decodeAndDecrypt(new byte[0], 82) + i + StringDecryptor.decodeAndDecrypt(new byte[0], 82) + z + StringDecryptor.decodeAndDecrypt(new byte[0], 150) + this.stage + StringDecoder.decodeAndDecrypt(new byte[0], 207) + isFinishing);
        if (!isFinishing && (i == 0 || i == 101)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 156), String.valueOf(26));
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[0], 225), String.valueOf(z));
            JumpUtils.jumpToClientActivity(this.activity, UrlHelpers.appendParams(StringDecoder.decodeAndDecrypt(new byte[0], 196), hashMap), this.appContext.getPackageName(), null);
            return;
        }
        if (z) {
            notifyPayCanceled();
        } else {
            dispatchPayResult();
        }
    }

    public void onPayCallback(boolean z, boolean z2, int i) {
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 200), StringDecryptor.decodeAndDecrypt(new byte[0], 84) + z + StringDecryptor.decodeAndDecrypt(new byte[0], 127) + z2 + StringDecryptor.decodeAndDecrypt(new byte[0], 196) + i);
        // A failed call cancels when z2 is set. Otherwise it dispatches and saves the current time
        // in AppConfig.
        if (!z) {
            if (z2) {
                notifyPayCanceled();
            } else {
                dispatchPayResult();
            }
            if (!z2) {
                AppConfig.getInstance(this.appContext).saveTimestamp(System.currentTimeMillis());
                return;
            }
            return;
        }
        // The immediate dispatch resets the flow, so the later onResume dispatch finds no activity
        // and only logs.
        if (UnionSdkManager.getInstance().getAccountState() instanceof PluginServiceConnector) {
            dispatchPayResult();
        }
        this.resultPending = true;
    }

    /**
     * Reports result -1 with an OrderResultInfo built from payInfo for stages 1 and 2, or a login
     * cancel for stage 0. It clears the stage's guard flag, shows a short toast and always resets.
     */
    private void notifyPayCanceled() {
        int i = this.stage;
        if (i != 0) {
            if (i == 1) {
                UnionSdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.payCallback);
                this.payStarted = false;
                Toast.makeText(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[0], 4), 0).show();
            } else if (i == 2) {
                UnionSdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.payCallback);
                Toast.makeText(this.appContext, StringDecoder.decodeAndDecrypt(new byte[0], 103), 0).show();
            }
        } else {
            UnionSdkManager.getInstance().onLoginCancel(StringDecryptor.decodeAndDecrypt(new byte[0], 194));
            this.launched = false;
            Toast.makeText(this.appContext, StringDecoder.decodeAndDecrypt(new byte[0], 149), 0).show();
        }
        reset();
    }

    /**
     * True only for i=0 with a version from 9 to 599 when the device check holds, e.g. 300 gives
     * true and 5 gives false; startPayWithInfo then returns true at once.
     */
    private boolean isVivoLegacyPay(int i) {
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[0], 147));
        if (appVersionCode < 0) {
            return false;
        }
        return i == 0 && appVersionCode < 600 && appVersionCode >= 9 && Helpers.isVivoMobile();
    }
}
