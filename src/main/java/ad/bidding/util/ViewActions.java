package ad.bidding.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import app.ad.sdk.bidding.core.context.AppContext;
import app.ad.sdk.bidding.core.context.request.RequestKeys;
import app.ad.sdk.bidding.core.data.AdRequestBody;
import app.ad.sdk.bidding.core.model.AdRequest;
import app.crypto.strings.StringDecoder;

public class ViewActions {
    public static final AtomicLong counter = new AtomicLong(0);
    public static final AtomicLong timeoutMillis = new AtomicLong(60000);

    public static String dispatchRequest(String action, AdRequest ad) {
        AppContext.getInstance().getTracker()
                .record(RequestKeys.build(action, ad.getBody()), ad.getAdInfo());
        throw null;
    }

    public static void bindView(final View target, final AdRequest ad) {
        handleView(target, ad, 2);
        throw null;
    }

    public static void bindTarget(final View target, final AdRequest ad, String requestId, View parent) {
        dispatchRequest(StringDecoder.decode(new byte[]{}, 167), ad);
        throw null;
    }

    public static void sendIfPending(final View target, final AdRequest ad, int retry) {
        AdRequestBody adBody = ad.getBody();
        if (adBody.isPending() || adBody.isStale()) {
            AppContext.getInstance().getTracker()
                    .recordWithCode(StringDecoder.decode(new byte[]{}, 46), ad.getAdInfo(), 0);
            throw null;
        }
    }

    public static void handleView(final View target, final AdRequest request, int retryCount) {
        sendIfPending(target, request, retryCount);
        dispatchRequest(StringDecoder.decode(new byte[]{}, 123), request);
        throw null;
    }
}
