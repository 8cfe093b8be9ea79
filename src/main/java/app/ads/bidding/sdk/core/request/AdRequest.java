/*
 * Holds one bidding-layer ad request as public fields with plain getters, so callers fill each
 * field directly and nothing here checks them. Two fields drive derived answers: a non-null
 * appInfo makes the request an app ad, and the timestamp counts as set only when it is positive.
 * The body starts as a fresh AdRequestBody, so getBody returns that object until a caller replaces
 * it.
 */
package app.ads.bidding.sdk.core.request;

import app.ad.bidding.sdk.core.model.AdRequestParams;
import app.ad.bidding.sdk.core.result.SubResultCallback;
import app.ad.sdk.bidding.core.report.AdRequestBody;

/** One ad request of the bidding layer, with what its answer brought back. */
public class AdRequest {
    public String id;
    public String placementId;
    public String unitId;
    public String templateId;
    public String baseUrl;
    public SlotInfo slotInfo;
    public AdRequestParams params;
    public SubResultCallback callback;
    /**
     * Created with the request so that the body can be filled without a null check first.
     */
    public AdRequestBody body = new AdRequestBody();
    public String adInfo;
    public AppInfo appInfo;
    public long timestamp;
    public int errorCode;
    public int subErrorCode;

    /** The app and slot that the request is for. */
    public static class SlotInfo {
        public String appId;
        public String slotId;
    }

    /** The app that an app ad installs. */
    public static class AppInfo {
        public String packageName;

        public String getPackageName() {
            return packageName;
        }
    }

    public String getId() {
        return id;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public SlotInfo getSlotInfo() {
        return slotInfo;
    }

    public AdRequestParams getParams() {
        return params;
    }

    public SubResultCallback getCallback() {
        return callback;
    }

    public AdRequestBody getBody() {
        return body;
    }

    public String getAdInfo() {
        return adInfo;
    }

    /**
     * Being an app ad depends only on whether app info was attached; a null appInfo means a
     * non-app ad.
     */
    public boolean isAppAd() {
        return appInfo != null;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Zero, the field's default, and negative values both read as no timestamp, so an unset
     * request reports false.
     */
    public boolean hasTimestamp() {
        return timestamp > 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }
}
