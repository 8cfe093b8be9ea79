/*
 * Runs one in-app payment at a time. pay or payWithType clears per-payment state and builds a
 * parameter map from the pay info, session credentials, package version and sandbox flag. It turns
 * that map into a URL, marks the payment as in progress and opens the URL through AccountManager.
 * recordResult stores the outcome the page reports, and resumePay reopens the same URL. finishPay
 * hands the stored result, or a code -1 fallback, to the caller's callback, reports it and clears
 * state. All state lives in one process-wide singleton, so a new pay call discards any unfinished
 * earlier one.
 */
package com.vivo.unionsdk.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.pay.AccountManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PayManager {
    /**
     * Created lazily in getInstance. The synchronized modifier covers only that creation; the
     * fields below are read and written without locking.
     */
    private static PayManager instance;

    /**
     * True from just before the pay URL is opened until finishPay or release calls reset.
     */
    private boolean paying;
    /**
     * Filled by recordResult. If it is still null when finishPay runs, finishPay builds a result
     * with code -1 instead.
     */
    private OrderResultInfo resultInfo;
    /**
     * Built once per pay call and kept so that resumePay reopens exactly the same page.
     */
    private String payUrl;
    private VivoPayCallback callback;
    private VivoPayInfo payInfo;
    /**
     * Set by setSession or setSessionInfo. While it is null, addSessionParams adds nothing to the
     * request.
     */
    private Credentials session;
    // Times the pay page was reopened; each one absorbs one finishPay call.
    private int pendingResumes;
    /**
     * Picks one of two values for a single request parameter. reset does not touch it, so it
     * carries over to later payments.
     */
    private boolean sandboxMode;

    public static synchronized PayManager getInstance() {
        if (null == instance) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears only per-payment state. callback, session and sandboxMode survive, and callback is
     * overwritten by the next pay call.
     */
    private void reset() {
        this.paying = false;
        this.resultInfo = null;
        this.payUrl = null;
        this.payInfo = null;
        this.pendingResumes = 0;
    }

    public boolean isPaying() {
        return this.paying;
    }

    /**
     * Unlike reset, this also drops the session, so later payment URLs carry no session parameters
     * until a session is set again.
     */
    public void release() {
        reset();
        this.session = null;
    }

    private void reportPayEvent(Context context) {
        String[] params = {StringDecoder.decode(new byte[]{}, 35)};
        ReportHelper.reportParams(context, StringDecoder.decode(new byte[]{}, 179), params);
    }

    public void setSession(String sessionCookie) {
        session = CookieHelper.parseCredentials(sessionCookie);
    }

    /**
     * A null pluginInfo leaves both the session and the AccountManager login info unchanged.
     */
    public void setSessionInfo(PluginInfo pluginInfo) {
        if (null == pluginInfo) {
            return;
        }
        session = new Credentials(pluginInfo.getOpenId(), pluginInfo.getOpenId(), pluginInfo.getAppId());
        AccountManager.getInstance().setLoginInfo(pluginInfo);
    }

    /**
     * reset runs first so a result or resume count left from an earlier payment cannot leak into
     * this one. Entries put after toMapParams overwrite any equal keys that method produced.
     */
    public void pay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback) {
        reset();
        this.callback = callback;
        this.payInfo = vivoPayInfo;

        ReportHelper.reportPayment(activity, vivoPayInfo);

        Map<String, String> params = vivoPayInfo.toMapParams();

        params.put(StringDecoder.decode(new byte[]{}, 55), StringDecryptor.decodeAndDecrypt(new byte[]{}, 8));
        String orderAmount = vivoPayInfo.getOrderAmount();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), orderAmount);
        String productDesc = vivoPayInfo.getProductDesc();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), productDesc);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 41));
        // A null or empty transaction number both count as missing, and each case adds a different
        // parameter pair.
        if (TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            params.put(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 201));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 167));
        }
        addSessionParams(params);
        String pVersion = Helpers.formatPackageVersion(activity);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 56), pVersion);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), StringDecryptor.decodeAndDecrypt(new byte[]{}, 43));
        params.put(StringDecoder.decode(new byte[]{}, 121), sandboxMode ? StringDecoder.decode(new byte[]{}, 21) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));

        // The extra map is optional; when it is null, this step is skipped.
        Map<String, String> extraMap = vivoPayInfo.getExtraMap();
        if (null != extraMap && extraMap.containsKey(StringDecryptor.decodeAndDecrypt(new byte[]{}, 158))) {
            String customTime = extraMap.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187));
            params.put(StringDecoder.decode(new byte[]{}, 241), customTime);
        }

        payUrl = UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 173), params);

        // paying is set before openUrl, so isPaying already returns true while the page is
        // opening.
        paying = true;
        AccountManager.getInstance().openUrl(activity,
                payUrl, 1);
        reportPayEvent(activity.getApplicationContext());
    }

    /**
     * Copies three values from the session into params. It does nothing when either the map or the
     * session is null.
     */
    private void addSessionParams(Map<String, String> params) {
        if (null == params) {
            return;
        }

        if (null != session) {
            String username = session.getDisplayTitle();
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109), username);
            String openId = session.getTitle();
            params.put(StringDecoder.decode(new byte[]{}, 44), openId);
            String appId = session.getAppId();
            params.put(StringDecoder.decode(new byte[]{}, 101), appId);
        }
    }


    /**
     * Follows the same flow as pay, with three differences: it adds paySource as a decimal string
     * (for example 3 becomes "3"), uses different keys and base URL, and has no extra-map step.
     */
    public void payWithType(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback, int paySource) {
        reset();
        this.callback = callback;
        this.payInfo = vivoPayInfo;

        ReportHelper.reportPayment(activity, vivoPayInfo);


        Map<String, String> params = vivoPayInfo.toMapParams();

        params.put(StringDecoder.decode(new byte[]{}, 100), StringDecryptor.decodeAndDecrypt(new byte[]{}, 168));

        String paySourceString = String.valueOf(paySource);
        params.put(StringDecoder.decode(new byte[]{}, 80), paySourceString);

        String orderAmount = vivoPayInfo.getOrderAmount();
        params.put(StringDecoder.decode(new byte[]{}, 144), orderAmount);
        String productDesc = vivoPayInfo.getProductDesc();
        params.put(StringDecoder.decode(new byte[]{}, 157), productDesc);
        params.put(StringDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 215));
        if (TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            params.put(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 15));
        } else {
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96), StringDecryptor.decodeAndDecrypt(new byte[]{}, 69));
        }
        addSessionParams(params);
        String pVersion = Helpers.formatPackageVersion(activity);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 161), pVersion);
        params.put(StringDecoder.decode(new byte[]{}, 1), StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156), sandboxMode ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 98) : StringDecoder.decode(new byte[]{}, 222));

        payUrl = UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), params);

        paying = true;
        AccountManager.getInstance().openUrl(activity,
                payUrl, 1);
        reportPayEvent(activity.getApplicationContext());
    }

    /**
     * Works only while a payment is active, since reset clears both payUrl and payInfo. Each
     * reopen increments pendingResumes, so the finishPay that fires when the earlier page closes
     * is absorbed. Example: pay, then resume once; the first finishPay drops the count from 1 to 0
     * and returns, and the second one delivers the result.
     */
    public void resumePay(Activity activity) {
        if (TextUtils.isEmpty(payUrl) || payInfo == null) {
            return;
        }
        pendingResumes++;
        AccountManager.getInstance().openUrl(activity, payUrl,
                1);
    }

    /**
     * Ignored when no payment is active. It only stores the outcome, and a later call overwrites
     * it; the callback is not invoked until finishPay.
     */
    public void recordResult(int resultCode, String transNo, String cpOutOrderId) {
        if (payInfo == null || callback == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        String cookieFormatTemplate = StringDecryptor.decodeAndDecrypt(new byte[]{}, 60);
        sb.append(cookieFormatTemplate).append(resultCode)
                .append(StringDecoder.decode(new byte[]{}, 161))
                .append(transNo).append(StringDecoder.decode(new byte[]{}, 24))
                .append(cpOutOrderId);
        LOG.d(StringDecoder.decode(new byte[]{}, 200), sb.toString());
        resultInfo = new OrderResultInfo.Builder()
                .transNo(transNo)
                .cpOrderNumber(cpOutOrderId)
                .productPrice(payInfo.getOrderAmount())
                .resultCode(resultCode)
                .build();
    }

    public void finishPay(Context context) {
        // This finishPay belongs to a page that was reopened, so it consumes one resume and
        // delivers nothing.
        if (pendingResumes > 0) {
            pendingResumes--;
            return;
        }
        // With no recorded result, the fallback is built from the original pay info with code -1,
        // so the callback always receives a result.
        if (null == resultInfo) {
            resultInfo = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        callback.onVivoPayResult(resultInfo.getResultCode(), resultInfo);
        reportResult(context, resultInfo.getResultCode(), payInfo.getTransNo());
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 138))
                .append(resultInfo.getResultCode())
                .append(StringDecoder.decode(new byte[]{}, 60))
                .append(resultInfo.getTransNo());
        LOG.d(StringDecoder.decode(new byte[]{}, 116), sb.toString());
        // Runs after the callback and the report so the next payment starts clean.
        reset();
    }

    /**
     * The transaction number comes from payInfo, not from the one passed to recordResult.
     */
    private void reportResult(Context context, int code, String transNo) {
        String[] params = {StringDecoder.decode(new byte[]{}, 51), String.valueOf(code), transNo};
        ReportHelper.reportParams(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 142), params);
    }

    /**
     * Affects only the next URL that is built; a payment already in progress keeps its existing
     * payUrl.
     */
    public void setSandboxMode(boolean sandboxMode) {
        this.sandboxMode = sandboxMode;
    }
}
