package app.ad.sdk.bidding.core.context.request;

import app.ad.sdk.bidding.core.report.AdRequestBody;

public class RequestKeys {
    // The key under which an action on one ad unit is tracked.
    public static String build(String action, AdRequestBody body) {
        return action + ":" + body.adUnitId;
    }
}
