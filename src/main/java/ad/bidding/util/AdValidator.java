/*
 * Classifies ad request outcomes and timing. Error-code checks decide whether a request can be
 * retried. Time helpers move a request's wall-clock timestamp onto the elapsed-realtime clock and
 * test a start time. A host check compares a URL against a built-in address and the configured
 * primary and backup URLs. reportRequest computes the elapsed-clock time first, then hands the
 * request's placement, params and callback to SubResultHandler.
 */
package ad.bidding.util;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import app.ad.bidding.sdk.core.config.UrlConfig;
import app.ad.bidding.sdk.core.handler.SubResultHandler;
import app.ads.bidding.sdk.core.request.AdRequest;
import app.ad.bidding.sdk.core.model.AdRequestParams;
import app.ad.bidding.sdk.core.net.status.NetworkUtil;
import app.ad.bidding.sdk.core.result.SubResultCallback;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdValidator {
    static {
        new ConcurrentHashMap<>();
    }

    public static boolean isErrorCode46(int code) {
        return 46 == code;
    }

    public static boolean isRetriable(AdRequest adRequest) {
        // A request is retriable when its main error code is 46 or its sub error code is 3. Both
        // checks treat null as false, so a null request is never retriable.
        return adRequest != null && (hasErrorCode46(adRequest) || hasErrorCode3(adRequest));
    }

    public static int getDefaultCode() {
        return 1;
    }

    public static long reportRequest(AdRequest adRequest) {
        // The time is taken before submitting. adRequest must be non-null here: getElapsedTime
        // tolerates null, but the next line dereferences it directly.
        long elapsed = getElapsedTime(adRequest);
        submitSubResult(adRequest.getPlacementId(), adRequest.getParams(), adRequest.getCallback());
        return elapsed;
    }

    public static int submitSubResult(String placementId, AdRequestParams adRequestParams, SubResultCallback callback) {
        return SubResultHandler.submit(callback, placementId, adRequestParams);
    }

    public static boolean isErrorCode3(int code) {
        return 3 == code;
    }

    public static boolean isNetworkUsable(Context context, AdRequest adRequest) {
        // Non-app ads return false without querying NetworkUtil. For app ads, the only accepted
        // status for the package name is 1.
        return adRequest.isAppAd() && NetworkUtil.getInstance().getStatus(context, adRequest.getAppInfo().getPackageName()) == 1;
    }

    public static boolean isWhitelistedUrl(String requestUrl) {
        String builtInUrl = StringDecoder.decode(new byte[]{}, 220);
        String url = UrlConfig.getUrl();
        String backupUrl = UrlConfig.getBackupUrl();
        String host = Uri.parse(requestUrl).getHost();
        // Only hosts are compared, so scheme, port and path are ignored. A URL without a host
        // returns false, and empty configured URLs are skipped rather than parsed.
        return host != null && (host.equals(Uri.parse(builtInUrl).getHost()) || (!TextUtils.isEmpty(url) && host.equals(Uri.parse(url).getHost())) || (!TextUtils.isEmpty(backupUrl) && host.equals(Uri.parse(backupUrl).getHost())));
    }

    // Shifts a past wall-clock timestamp onto the elapsed-realtime clock.
    public static long getElapsedTime(AdRequest adRequest) {
        if (adRequest == null) {
            return SystemClock.elapsedRealtime();
        }
        long timestamp = adRequest.getTimestamp();
        if (adRequest.hasTimestamp() && timestamp <= System.currentTimeMillis()) {
            // Example: a timestamp 5,000 ms in the past with elapsedRealtime at 100,000 gives
            // 95,000. Missing or future timestamps fall back to the current elapsed time.
            return timestamp - System.currentTimeMillis() + SystemClock.elapsedRealtime();
        }
        return SystemClock.elapsedRealtime();
    }

    public static boolean hasErrorCode46(AdRequest adRequest) {
        if (adRequest == null) {
            return false;
        }
        return isErrorCode46(adRequest.getErrorCode());
    }

    public static boolean isTimedOut(long startTime) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // There is no threshold. Any positive start strictly earlier than now returns true, while
        // zero, negative, or not-yet-passed starts return false.
        if (elapsedRealtime <= startTime || startTime <= 0) {
            return false;
        }
        long elapsed = elapsedRealtime - startTime;
        // The logged span is split into hours, minutes modulo 60 and seconds modulo 60. Example:
        // 3,723,000 ms gives 1 h, 2 min, 3 s; hours are not capped.
        GDTLogger.e(String.format(StringDecryptor.decode(new byte[]{}, 138), new Object[]{Long.valueOf(elapsedRealtime), Long.valueOf(startTime), Long.valueOf(elapsed / 3600000), Long.valueOf((elapsed / 60000) % ((long) 60)), Long.valueOf((elapsed / 1000) % ((long) 60))}));
        return true;
    }

    public static boolean hasErrorCode3(AdRequest adRequest) {
        return adRequest != null && isErrorCode3(adRequest.getSubErrorCode());
    }
}
