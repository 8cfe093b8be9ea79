/*
 * Turns an ad request failure into a report through AdReporter, choosing an event code from the
 * request kind and whether the input was checked, and attaching exception details only when it was
 * not.
 */
package ad.bidding.util;

import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.AdRequestBody;
import app.ad.sdk.bidding.core.report.EventParams;
import ad.bidding.sdk.client.core.ads.AdRequest;
import app.crypto.strings.StringDecoder;

public class ErrorReporter2 {
    /**
     * Only UNIFIED_INTERSTITIAL_FULLSCREEN and UNIFIED_INTERSTITIAL are reported, and any other
     * kind returns without reporting; for example UNIFIED_INTERSTITIAL with inputChecked false
     * gives event 1031008 plus the exception message.
     */
    public static void reportFailure(AdRequest adParams, boolean inputChecked, AdRequestBody reportContext, int errorCode, Exception exception) {
        int eventCode;
        EventParams errorInfo;
        if (adParams == AdRequest.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode = inputChecked ? 1030009 : 1030007;
        } else if (adParams != AdRequest.UNIFIED_INTERSTITIAL) {
            return;
        } else {
            eventCode = inputChecked ? 1031007 : 1031008;
        }
        if (!inputChecked) {
            errorInfo = buildErrorInfo(exception, null);
        } else {
            errorInfo = null;
        }
        AdReporter.report(eventCode, reportContext, errorCode, errorInfo);
    }

    /**
     * Returns an empty EventParams when both arguments are null; each non-null argument adds one
     * entry.
     */
    public static EventParams buildErrorInfo(Exception exception, String detail) {
        EventParams params = new EventParams();
        if (exception != null) {
            params.put(StringDecoder.decode(new byte[]{}, 187), exception.getMessage());
        }
        if (detail != null) {
            params.put(StringDecoder.decode(new byte[]{}, 20), detail);
        }
        return params;
    }
}
