package app.ad.bidding.sdk.core.result;

import app.ad.bidding.sdk.core.model.AdRequestParams;

/** Told the sub result of a placement's request. */
public interface SubResultCallback {
    void onSubResult(String placementId, AdRequestParams params);
}
