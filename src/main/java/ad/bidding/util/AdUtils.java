/*
 * Reads typed values from loosely typed maps, caches code strings resolved through StringBridge,
 * and posts retry and load work onto one background handler thread. dispatchFromData and
 * loadWithDefault end in handleRetry, and dispatchFromMap ends in load and then dispatchLoad. Each
 * of these paths reports an event through AdReporter and then calls notifyFailure, which sets an
 * option to 0 in the app settings.
 */
package ad.bidding.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.ads.bidding.sdk.core.request.AdRequest;
import ad.bidding.sdk.core.common.runtime.AppContext;
import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.AdRequestBody;

public class AdUtils {

    public static final String logTag = StringDecryptor.decodeAndDecrypt(
            new byte[]{},127);

    /**
     * The holder idiom starts the handler thread on first access to handler. All posted Runnables
     * then run one after another on that single thread, in the order they were posted.
     */
    public static class MainHandlerHolder {
        public static final Handler handler;

        static {
            HandlerThread thread = new HandlerThread(StringDecryptor.decodeAndDecrypt(
                    new byte[]{},98));
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Returns "" when the map is null, the key is missing, or the value is not a String, so
     * callers never receive null.
     */
    public static String getString(Map<String, Object> map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    /**
     * Returns -1 for a null map, a missing key, or a value that is not an Integer. For example, a
     * Long value of 5L also yields -1.
     */
    public static int getInt(Map<String, Object> map, String key) {
        if (map == null) {
            return -1;
        }
        Object value = map.get(key);
        return value instanceof Integer ? (Integer) value : -1;
    }

    /**
     * Turns the code into its decimal text, so 42 becomes "42", and resolves that text through
     * StringBridge. Lookup failures propagate to the caller.
     */
    public static String toCodeString(int code) throws StringBridge.LookupException {
        return StringBridge.callNative(String.valueOf(code));
    }

    /**
     * Null or empty keys are skipped. A lookup failure is logged and leaves the cache unchanged,
     * and a repeated key overwrites its earlier value.
     */
    public static void cacheResult(String key, int code) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            String val = toCodeString(code);
            AppLogger.logFormat(logTag, StringDecryptor.decodeAndDecrypt(
                    new byte[]{},47), val);
            resultCache.put(key, val);
        } catch (StringBridge.LookupException err) {
            AppLogger.logError(logTag, StringDecryptor.decodeAndDecrypt(
                    new byte[]{},219) + err.getMessage(), err);
        }
    }

    /**
     * Uses code -1, the same value getInt returns when a code is absent.
     */
    public static void loadWithDefault(int adType, AdRequest adRequest, String posId,
            AdRequestBody body, IBidding reporter) {
        postRun(adType, -1, adRequest, posId, body, reporter);
    }

    /**
     * Returns at once, because handleRetry runs later on the handler thread.
     */
    public static void postRun(int adType, int code, AdRequest adRequest, String posId,
            AdRequestBody body, IBidding reporter) {
        MainHandlerHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                handleRetry(adType, code, adRequest, posId, body, reporter);
            }
        });
    }

    /**
     * Reports event 1408005 with the body and the code. None of the other arguments are read here.
     */
    public static void dispatchLoad(int adType, int code, String appId, String posId,
            AdRequest adRequest, AdRequestBody body, IBidding reporter) {
        AdReporter.report(1408005, body, code);
        notifyFailure();
    }

    public static void postLoad(int adType, int code, String appId, String posId,
            AdRequest adRequest, AdRequestBody body, IBidding reporter) {
        MainHandlerHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                load(adType, code, appId, posId, adRequest, body, reporter);
            }
        });
    }

    /**
     * Reports event 1408004 with the body only; the code is not included in the report.
     */
    public static void handleRetry(int adType, int code, AdRequest adRequest, String posId,
            AdRequestBody body, IBidding reporter) {
        AdReporter.report(1408004, body);
        notifyFailure();
    }

    /**
     * Always returns true, whatever the settings call does.
     */
    public static boolean notifyFailure() {
        AppContext.getInstance().getSettings().setOption(
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), 0);
        return true;
    }

    public static void load(int adType, int code, String appId, String posId,
            AdRequest adRequest, AdRequestBody body, IBidding reporter) {
        dispatchLoad(adType, code, appId, posId, adRequest, body, reporter);
    }

    /**
     * Ad type and code each fall back to -1 when absent or not Integers. The appId argument is
     * passed on in postRun's posId slot.
     */
    public static void dispatchFromData(Map<String, Object> map, AdRequest adRequest,
            String appId, AdRequestBody body, IBidding reporter) {
        postRun(getInt(map, StringDecoder.decodeAndDecrypt(
                        new byte[]{}, 133)),
                getInt(map, StringDecryptor.decodeAndDecrypt(
                        new byte[]{}, 141)),
                adRequest, appId, body, reporter);
    }

    /**
     * The string read from the map fills load's appId slot and may be "". The appId argument moves
     * into the posId slot.
     */
    public static void dispatchFromMap(Map<String, Object> map, String appId,
            AdRequest adRequest, AdRequestBody body, IBidding reporter) {
        postLoad(getInt(map, StringDecoder.decodeAndDecrypt(
                        new byte[]{}, 215)),
                getInt(map, StringDecoder.decodeAndDecrypt(
                        new byte[]{}, 144)),
                getString(map, StringDecoder.decodeAndDecrypt(
                        new byte[]{}, 20)),
                appId, adRequest, body, reporter);
    }

    public static final Set<String> pendingKeys =
            new HashSet<>();

    /**
     * Filled only by cacheResult, which maps each key to the text resolved from its code.
     */
    public static final Map<String, String> resultCache =
            new HashMap<>();

}
