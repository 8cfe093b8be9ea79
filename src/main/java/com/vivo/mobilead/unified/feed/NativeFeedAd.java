/*
 * Wraps a Ks SDK feed ad as a native express ad. loadAd and loadBiddingAd both lead into
 * loadFeedAd, which checks its inputs, builds a KsScene from the numeric position id and asks the
 * SDK load manager for a feed ad. Each load outcome is passed to notifyLoadResult and also
 * reported through ErrorReporter, and the load, click and show reports carry the bidding flag set
 * by loadBiddingAd. After a successful load, initExpressView configures video playback, attaches
 * the shared interaction listener and wraps the SDK view in a KsFeedExpressView. That listener
 * then forwards click, show and dislike events to the caller's listener.
 */
package com.vivo.mobilead.unified.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.parser.ResponseHandler;
import com.vivo.mobilead.model.constant.ReportType;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.messages.ErrorMessages;
import com.vivo.mobilead.unified.base.view.nativeexpress.KsFeedExpressView;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AppCleaner;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ReportBuilder;

import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class NativeFeedAd extends BaseNativeExpressAd {

    /**
     * Holds the first ad of a successful load; it stays null until onFeedAdLoad succeeds, and
     * initExpressView does nothing while it is null.
     */
    private KsFeedAd feedAd;
    /**
     * One listener instance is shared across loads and is attached to the SDK ad in
     * initExpressView. adListener is cast to UnifiedVivoNativeExpressAdListener, so any other
     * listener type would throw here.
     */
    private KsFeedAd.AdInteractionListener interactionListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            // The caller hears of a click only when both a listener and an express view exist, but
            // the click is reported below in every case.
            if (adListener != null) {
                if (null != expressView) {
                    ((UnifiedVivoNativeExpressAdListener) adListener).onAdClick(expressView);
                }
            }
            ErrorReporter.reportClick(StringDecoder.decode(new byte[]{}, 165),
                    String.valueOf(ResponseHandler.AdSource.KUAISHOU),
                    adInfo.code,
                    adInfo.token,
                    adInfo.requestId,
                    0,
                    false,
                    bidding);
            ErrorReporter.reportAdEvent(adModel, ReportType.CLICK, null, null);
        }

        @Override
        public void onAdShow() {
            if (adListener != null) {
                if (null != expressView) {
                    ((UnifiedVivoNativeExpressAdListener) adListener).onAdShow(expressView);
                }
            }
            // The show report includes the time elapsed since startTime, in milliseconds.
            ErrorReporter.reportShow(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98),
                    String.valueOf(ResponseHandler.AdSource.KUAISHOU),
                    adInfo.code,
                    adInfo.token,
                    adInfo.requestId,
                    System.currentTimeMillis() - startTime,
                    0,
                    bidding);
            ErrorReporter.reportAdEvent(adModel, ReportType.SHOW, null, null);
        }

        @Override
        public void onDislikeClicked() {
            // Unlike click and show, this does not check expressView, so the listener can receive
            // a null view if a dislike arrives before initExpressView has built it.
            if (adListener != null) {
                ((UnifiedVivoNativeExpressAdListener) adListener).onAdClose(expressView);
            }
        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }
    };

    /**
     * Only delegates to the base class; loading starts with loadAd or loadBiddingAd.
     */
    public NativeFeedAd(Context context, AdParams adParams) {
        super(context, adParams);
    }


    @Override
    public int getPrice() {
        // A price is only available after a bidding load
        if (bidding == false) {
            return -3003;
        } else {
            return super.getPrice();
        }
    }


    @Override
    public void loadAd() {
        // A null token means no bid response is set on the scene, so this is a plain, non-bidding
        // request.
        loadFeedAd(null);
    }

    @Override
    public void loadBiddingAd(AdModel adModel, long S) {

        // Without request info there is no token to bid with, so the load fails at once with code
        // 402130 and the bidding flag is left untouched.
        if (adModel == null || adModel.getReqInfo() == null) {
            notifyLoadResult(new ReportBuilder()
                    .setErrorMessage(StringDecoder.decode(new byte[]{}, 92))
                    .setErrorCode(402130)
                    .setSuccess(false)
                    .setAdSource(ResponseHandler.AdSource.KUAISHOU));
            return;
        }

        try {
            // The flag and model are set before loading so that the load reports and the later
            // click and show reports are marked as bidding and carry this model.
            bidding = true;
            this.adModel = adModel;
            String token = adModel.getReqInfo().getToken();

            loadFeedAd(token);
        } catch (Exception e) {
            // Catches failures from reading the token and from the synchronous part of loadFeedAd,
            // and reports them with the same code 402130.
            notifyLoadResult(new ReportBuilder()
                    .setErrorMessage(StringDecoder.decode(new byte[]{}, 169))
                    .setErrorCode(402130)
                    .setSuccess(false)
                    .setAdSource(ResponseHandler.AdSource.KUAISHOU));
        }


    }

    public void loadFeedAd(String token) {
        // No network, no context, no params or an empty position id all fail the same way, before
        // any SDK call is made.
        if (!NetworkUtils.isConnected() || context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            notifyLoadResult(new ReportBuilder()
                    .setAdSource(ResponseHandler.AdSource.KUAISHOU)
                    .setErrorCode(402130)
                    .setErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154))
                    .setSuccess(false));
            return;
        }

        try {
            // A non-numeric position id throws NumberFormatException here, and the catch block
            // below turns it into a 402130 failure.
            long positionId = Long.parseLong(adParams.getPositionId());
            KsScene.Builder builder = new KsScene.Builder(positionId);
            // The bid response is only passed on for bidding loads
            if (!TextUtils.isEmpty(token)) {
                builder.setBidResponseV2(token);
            }

            // The result arrives later in one of the two callbacks below; each one notifies the
            // caller first and then reports the load result.
            KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    // The caller gets the SDK code after it has been mapped by
                    // ErrorMessages.parseErrorCode, while the raw SDK code i goes into the report
                    // below.
                    notifyLoadResult(new ReportBuilder().setAdSource(ResponseHandler.AdSource.KUAISHOU)
                            .setErrorCode(ErrorMessages.parseErrorCode(i))
                            .setErrorMessage(s)
                            .setSuccess(false));
                    String reqId = adInfo.requestId;
                    String token = adInfo.token;
                    String mapId = StringDecryptor.decodeAndDecrypt(new byte[]{}, 38);
                    String code = adInfo.code;
                    int requestType = 0;
                    int loadSource = 1;
                    // An errorType of 2 marks a failure, and 1 marks success in the branch further
                    // down.
                    int errorType = 2;
                    int errorCode = i;
                    String errorMessage = s;
                    int alNetWork = ResponseHandler.AdSource.KUAISHOU;
                    boolean isBidding = bidding;
                    ErrorReporter.reportLoadResult(reqId, token, mapId, code, requestType, loadSource, errorType,
                            errorCode,
                            errorMessage,
                            alNetWork,
                            isBidding);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                    // An empty list, a null first ad or an ad with no view counts as a failure.
                    // Only the first ad in the list is ever used.
                    if (list == null || list.size() <= 0 || list.get(0) == null ||
                            list.get(0).getFeedView(context) == null) {
                        notifyLoadResult(new ReportBuilder()
                                .setAdSource(ResponseHandler.AdSource.KUAISHOU)
                                .setErrorCode(402130).setErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36))
                                .setSuccess(false));
                        String reqId = adInfo.requestId;
                        String token = adInfo.token;
                        String mapId = StringDecryptor.decodeAndDecrypt(new byte[]{}, 173);
                        String code = adInfo.code;
                        int requestType = 0;
                        int loadSource = 1;
                        int errorType = 2;
                        int errorCode = 402130;
                        String errorMessage = StringDecoder.decode(new byte[]{}, 191);
                        int alNetWork = ResponseHandler.AdSource.KUAISHOU;
                        boolean isBidding = bidding;

                        ErrorReporter.reportLoadResult(reqId, token, mapId, code, requestType, loadSource, errorType,
                                errorCode,
                                errorMessage,
                                alNetWork,
                                isBidding);

                    } else {
                        // The ad is stored before the success notification, so any code run from
                        // that notification already sees it in feedAd.
                        NativeFeedAd.this.feedAd = list.get(0);
                        notifyLoadResult(new ReportBuilder().setAdSource(ResponseHandler.AdSource.KUAISHOU).setSuccess(true));
                        String reqId = adInfo.requestId;
                        String token = adInfo.token;
                        String mapId = StringDecryptor.decodeAndDecrypt(new byte[]{}, 56);
                        String code = adInfo.code;
                        int requestType = 0;
                        int loadSource = 1;
                        int errorType = 1;
                        // A successful load is reported with errorCode -10000 and an empty
                        // message.
                        int errorCode = -10000;
                        String errorMessage = "";
                        int alNetWork = ResponseHandler.AdSource.KUAISHOU;
                        boolean isBidding = bidding;
                        ErrorReporter.reportLoadResult(reqId, token, mapId, code, requestType, loadSource, errorType,
                                errorCode,
                                errorMessage,
                                alNetWork,
                                isBidding);
                    }
                }
            });

            // The request itself is reported after loadConfigFeedAd returns, so this report does
            // not depend on which callback fires.
            String from = StringDecoder.decode(new byte[]{}, 184);
            ErrorReporter.reportLoadRequest(adInfo.requestId, adInfo.token, from, 1, 0, 1,
                    ResponseHandler.AdSource.KUAISHOU.intValue(), 1, bidding);
        } catch (Exception e) {
            // Exceptions thrown while building the scene or starting the load end up here, and
            // nothing is reported to ErrorReporter.
            notifyLoadResult(new ReportBuilder().setAdSource(ResponseHandler.AdSource.KUAISHOU).setErrorCode(402130)
                    .setErrorMessage(StringDecoder.decode(new byte[]{}, 176))
                    .setSuccess(false));
        }

    }

    @Override
    public void initExpressView() {

        // Both early returns leave expressView as it was, so the caller must check it before
        // showing the ad.
        if (feedAd == null) {
            return;
        }

        View view = feedAd.getFeedView(context);

        if (view == null) {
            return;
        }

        int videoPolicy = adParams.getVideoPolicy();
        boolean dataFlowAutoStart;
        // Policy 0 auto-starts only on network type 100, policy 1 always auto-starts
        if (videoPolicy == 0) {
            dataFlowAutoStart = AppCleaner.getNetworkType(context) == 100;
        } else {
            // For example, policy 2 (or any value other than 0 or 1) gives false, while policy 0
            // on network type 100 gives true.
            dataFlowAutoStart = videoPolicy == 1;
        }

        // Video always starts muted, whatever the policy.
        KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .dataFlowAutoStart(dataFlowAutoStart)
                .build();
        feedAd.setVideoPlayConfig(config);

        // The listener is attached before the express view is created, so events from the view are
        // already routed to the caller.
        feedAd.setAdInteractionListener(interactionListener);
        expressView = new KsFeedExpressView(context, view, NativeFeedAd.this);
    }


}
