package app.ad.bidding.sdk.core.handler;

import app.ad.bidding.sdk.core.model.AdRequestParams;
import app.ad.bidding.sdk.core.result.SubResultCallback;

public class SubResultHandler {
    // Hands the sub result to the request's callback; answers how many were told.
    public static int submit(SubResultCallback callback, String placementId, AdRequestParams params) {
        if (callback == null) {
            return 0;
        }
        callback.onSubResult(placementId, params);
        return 1;
    }
}
