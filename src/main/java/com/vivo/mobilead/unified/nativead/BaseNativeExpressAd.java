/*
 * Holds the shared state of a native express ad whose loading and view building a subclass
 * supplies. loadAd or loadBiddingAd fetches the ad, and the subclass passes the outcome to
 * notifyLoadResult. On success that method calls initExpressView, which is expected to set
 * expressView, stamps startTime and hands the view to the listener. Otherwise the listener
 * receives an error.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.ReportBuilder;

// A native express ad from an ad network: the subclass loads it and builds its view, and the
// load's result reaches the app here.
public abstract class BaseNativeExpressAd implements IBidding {
    protected Context context;
    protected AdParams adParams;
    protected UnifiedVivoNativeExpressAdListener adListener;
    protected VivoNativeExpressView expressView;
    protected AdModel adModel;
    protected boolean bidding;
    protected long startTime;
    /**
     * adInfo is final and created here, so it is never null; the constructor sets its code from
     * the position id only when adParams is non-null.
     */
    protected final SourceInfo adInfo = new SourceInfo();

    public BaseNativeExpressAd(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        if (adParams != null) {
            adInfo.code = adParams.getPositionId();
        }
    }

    public void setAdListener(UnifiedVivoNativeExpressAdListener adListener) {
        this.adListener = adListener;
    }

    public abstract void loadAd();

    public abstract void loadBiddingAd(AdModel adModel, long price);

    public abstract void initExpressView();

    @Override
    public int getPrice() {
        return -3003;
    }

    protected void notifyLoadResult(ReportBuilder result) {
        if (result.isSuccess()) {
            // The view is built only after a successful load. If initExpressView leaves
            // expressView null, or no listener is set, control falls through to the failure branch
            // below, which carries the result's error code and message.
            initExpressView();
            startTime = System.currentTimeMillis();
            if (adListener != null && expressView != null) {
                adListener.onAdReady(expressView);
                return;
            }
        }
        if (adListener != null) {
            adListener.onAdFailed(new VivoAdError(result.getErrorCode(), result.getErrorMessage()));
        }
    }

    // The ad network's position and the request's ids, for the reports.
    public static class SourceInfo {
        public String code;
        public String token;
        public String requestId;
    }
}
