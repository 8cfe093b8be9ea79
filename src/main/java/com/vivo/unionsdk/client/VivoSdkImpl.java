/*
 * Implements the SDK client operations on top of BaseSdkClient by handing account work to
 * AccountManager, payments to PayManager and lost-order tracking to MissOrderManager. initSdk must
 * run first in the main process, because it stores the context, appId and initTime that exit,
 * jumpTo, order handling and reporting read later. Several operations give fixed answers: recharge
 * reports -11, community info reports false, vibrate status is 3, and the secretary is reported as
 * disabled. getRealNameInfo sends a request through DataLoader and maps the parsed RealNameResult
 * onto the caller's callback.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
import com.vivo.sdkplugin.missorder.MissOrderManager;
import com.vivo.unionsdk.ApiUrls;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.payment.PayManager;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadResponse;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.pay.AccountManager;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class VivoSdkImpl extends BaseSdkClient {

    /**
     * Set by initSdk and passed along with every lost-order request and completion report.
     */
    private String appId;

    /**
     * Stays null until registerOrderResultEventHandler runs in the main process; while it is null,
     * reportOrderComplete does nothing and queryOrderResult throws.
     */
    private MissOrderManager orderHandler;

    /**
     * Wall-clock millis taken at initSdk; stays 0 when initSdk stops early in another process.
     */
    private long initTime;

    /**
     * Set only by a main-process initSdk; registerOrderResultEventHandler throws while it is null.
     */
    private Context context;

    @Override
    public void initSdk(Context context, String appId, Map<String, String> overseaInfo, SdkInitCallback initCallback, InitCallback callback) {
        // Runs before the checks below, which read the inherited otherProcess and configInfo
        // fields.
        super.initSdk(context, appId, overseaInfo, initCallback, callback);
        // In a secondary process only a debug log is written, so context and appId stay null and
        // nothing else is set up.
        if (otherProcess) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 255));
            return;
        }
        // The account manager is initialized before the fields are stored and before the plugin
        // registry and init report.
        AccountManager.getInstance().init(context, configInfo);
        this.context = context;
        this.appId = appId;
        PluginRegistry.getInstance().init(this.context);
        // The same timestamp goes into the init report and is later subtracted in exit to get the
        // session length.
        initTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), String.valueOf(initTime));
        map.put(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 112));
        map.put(StringDecoder.decode(new byte[]{}, 80), StringDecryptor.decodeAndDecrypt(new byte[]{}, 102));
        ReportHelper.reportCommon(map, this.context, 1, this.context.getPackageName(), null);
    }

    @Override
    public void login(Activity activity) {
        // Returns at once; LoginTask runs on a worker thread.
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public PluginInfo getUserInfo(String openId) {
        // openId is ignored; the current login info comes from AccountManager.
        return AccountManager.getInstance().getLoginInfo();
    }

    @Override
    public void registerAccountCallback(Activity activity, final VivoAccountCallback callback) {
        AccountManager.getInstance().registerCallback(activity, callback);
    }

    @Override
    public void payV2(Activity activity, final VivoPayInfo vivoPayInfo, final VivoPayCallback callback) {
        PayManager.getInstance().pay(activity, vivoPayInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback, int vivoCode) {
        PayManager.getInstance().payWithType(activity, vivoPayInfo, callback, vivoCode);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback callback) {
        // Unsupported here: the callback gets -11 and null at once, and the activity and recharge
        // info are not used.
        callback.onVivoPayResult(-11, null);
    }

    @Override
    public void exit(final Activity activity, final VivoExitCallback callback) {
        // With a null activity or callback, no dialog is shown and no callback fires.
        if (activity == null || callback == null) {
            return;
        }
        // Builds a two-button exit dialog: the negative button leads to onExitCancel and the
        // positive one to onExitConfirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(StringDecoder.decode(new byte[]{}, 18));
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                callback.onExitCancel();
            }
        };

        builder = builder.setNegativeButton(StringDecoder.decode(new byte[]{}, 145), cancelListener);
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The callback is notified first, then PayManager is released and the exit report
                // is sent.
                callback.onExitConfirm();
                PayManager.getInstance().release();
                // Session length, e.g. init at 1,000,000 ms and confirm at 1,600,000 ms gives
                // 600000.
                long interval = System.currentTimeMillis() - initTime;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 110), String.valueOf(System.currentTimeMillis()));
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 114));
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93), String.valueOf(interval));
                ReportHelper.reportCommon(map, context, 1, context.getPackageName(), null);
            }
        };

        // Back key and outside touches cannot dismiss the dialog, so it closes only through one of
        // the two buttons and its callback.
        AlertDialog dialog = builder.setPositiveButton(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175), confirmListener).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        // Always reports no community info, with two empty strings.
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // jumpType is ignored; only a toast is shown, which needs the context from initSdk.
        Toast.makeText(context, StringDecoder.decode(new byte[]{}, 50), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler eventHandler) {
        // The context argument is ignored; the check uses the field that initSdk sets.
        if (this.context == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 229));
        }
        if (otherProcess) {
            return;
        }
        // Replaces any earlier handler and switches PayManager into sandbox mode.
        orderHandler = new MissOrderManager(this.context, eventHandler);
        PayManager.getInstance().setSandboxMode(true);
    }

    @Override
    public void reportOrderComplete(final List<String> transNos, boolean isSuccess) {
        // Before a handler is registered, neither the completion report nor the params report is
        // sent.
        if (orderHandler == null) {
            return;
        }
        // Only the completion call is posted to the UI thread; the joining and report below run on
        // the caller's thread right away.
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.reportCompleteOrders(transNos, appId);
            }
        });
        // Joins the numbers with a separator placed only between items, so ["a","b","c"] gives a,
        // sep, b, sep, c; an empty list gives an empty string.
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < transNos.size(); i++) {
            params.append(transNos.get(i));
            if (i < transNos.size() - 1) {
                params.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246));
            }
        }
        // Picks which of two values the report carries.
        boolean hasOrder = orderHandler.hasAnyTransNo(transNos);
        // An empty list produces no report.
        if (!TextUtils.isEmpty(params.toString())) {
            ReportHelper.reportParams(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 194), hasOrder ? StringDecoder.decode(new byte[]{}, 34) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), params.toString());
        }
    }

    @Override
    public void queryOrderResult(String transNo) {
        if (orderHandler == null) {
            // Querying before registerOrderResultEventHandler is an error.
            throw new RuntimeException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142));
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.requestMissOrders(transNo, appId);
            }
        });
        // The report is sent without waiting for the posted query to run.
        ReportHelper.reportParams(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 21));
    }


    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        // Always answers with status 3.
        callback.onReceivedVibrateStatus(3);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler == null) {
            // A null handler is rejected; any other handler is told the feature is off, with code
            // 4.
            throw new RuntimeException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143));
        }
        // 关闭模式
        secretaryHandler.onSecretaryEnable(false, 4);
    }

    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        // The key and token come from plugin info parsed for PLUGIN_INFO_URL, and the account's
        // general params are added on top.
        PluginInfo parsePluginInfo = CookieHelper.parsePluginInfo(ApiUrls.PLUGIN_INFO_URL);
        String key = parsePluginInfo.getKey();
        params.put(StringDecoder.decode(new byte[]{}, 193), key);
        String value = parsePluginInfo.getToken();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1), value);

        UrlHelpers.appendAccountGeneralParams(activity, params);
        DataLoadCallback loaderCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(RequestError error) {
                callback.onGetRealNameInfoFailed();
            }

            @Override
            public void onDataLoadSucceeded(LoadResponse response) {
                // The cast holds because the dataParser below builds every success response as a
                // RealNameResult.
                RealNameResult rdr = (RealNameResult) response;
                int vt = rdr.getVerifyType();
                // E.g. code 200 with type 1 gives succ(true, 1), while 200 with -1 or 500 with 1
                // gives failed.
                if (rdr.isVerified()) {
                    callback.onGetRealNameInfoSucc(true, vt);
                } else {
                    callback.onGetRealNameInfoFailed();
                }

            }
        };
        DataParser dataParser = new DataParser() {
            @Override
            public LoadResponse parseData(JSONObject json) {
                RealNameResult result = new RealNameResult();
                result.setResultCode(JsonParser.getInt(json, StringDecoder.decode(new byte[]{}, 223)));
                result.setVerifyType(JsonParser.getInt(json, StringDecryptor.decodeAndDecrypt(new byte[]{}, 77)));
                return result;
            }

            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }
        };
        // The outcome reaches the caller only through loaderCallback, as success or failure.
        DataLoader.load(StringDecoder.decode(new byte[]{}, 35), params, loaderCallback, dataParser);
    }

    /**
     * Does nothing, so the callback is never invoked.
     */
    @Deprecated
    @Override
    public void fillRealNameInfo(final Activity activity, final FillRealNameCallback callback) {
        //ignore
    }

    /**
     * Holds the two integers parsed from the real-name response; its private constructor limits
     * creation to VivoSdkImpl's own parser.
     */
    public static class RealNameResult extends LoadResponse {
        public int verifyType;

        public int resultCode;

        private RealNameResult() {
        }

        public void setVerifyType(int verifyType) {
            this.verifyType = verifyType;
        }

        public int getVerifyType() {
            return verifyType;
        }

        public boolean isVerified() {
            // Verified only when the server code is 200 and a verify type other than -1 was
            // returned.
            return resultCode == 200 && verifyType != -1;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }
}
