/*
 * Records view-related request actions with the app's tracker. dispatchRequest builds a key from
 * an action name and the request body, then records the ad info under it. handleView runs the
 * pending or stale check first and then dispatches its own action, so any pending-state record
 * comes before the dispatch record. bindView is handleView with a retry count of 2.
 */
package ad.bidding.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import ad.bidding.sdk.core.common.runtime.AppContext;
import app.ad.sdk.bidding.core.context.request.RequestKeys;
import app.ad.sdk.bidding.core.report.AdRequestBody;
import app.ads.bidding.sdk.core.request.AdRequest;
import app.crypto.strings.StringDecoder;

public class ViewActions {
    public static final AtomicLong counter = new AtomicLong(0);
    public static final AtomicLong timeoutMillis = new AtomicLong(60000);

    /**
     * Returns the key it records under, so callers can use the same key later.
     */
    public static String dispatchRequest(String action, AdRequest ad) {
        String key = RequestKeys.build(action, ad.getBody());
        AppContext.getInstance().getTracker()
                .record(key, ad.getAdInfo());
        return key;
    }

    public static void bindView(final View target, final AdRequest ad) {
        handleView(target, ad, 2);
    }

    public static void bindTarget(final View target, final AdRequest ad, String requestId, View parent) {
        // Uses only the ad request and a fixed action name; the other arguments do not affect what
        // is recorded.
        dispatchRequest(StringDecoder.decode(new byte[]{}, 167), ad);
    }

    public static void sendIfPending(final View target, final AdRequest ad, int retry) {
        AdRequestBody adBody = ad.getBody();
        // Records with code 0 only when the body is pending or stale; otherwise nothing is sent.
        if (adBody.isPending() || adBody.isStale()) {
            AppContext.getInstance().getTracker()
                    .recordWithCode(StringDecoder.decode(new byte[]{}, 46), ad.getAdInfo(), 0);
        }
    }

    public static void handleView(final View target, final AdRequest request, int retryCount) {
        sendIfPending(target, request, retryCount);
        dispatchRequest(StringDecoder.decode(new byte[]{}, 123), request);
    }
}
