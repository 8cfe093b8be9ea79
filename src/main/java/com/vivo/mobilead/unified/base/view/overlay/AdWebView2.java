/*
 * An ad WebView that loads either an interactive page or a smart H5 page, chosen by two flags, and
 * exposes JavaScript bridges so page scripts can start downloads, deep links or app launches and
 * report them. bindAd stores the ad and request data, then configureWebView registers bridges and
 * clients based on those flags. setInteract and setSmartH5 must therefore be called before bindAd,
 * or the defaults decide. In interactive mode, pause, resume, setMute and notifyPlayback push JSON
 * to the page through loadUrl, and a one-second poll drives AdWebCallback.onTick. Window focus,
 * tracked while the view is attached, feeds the page's visibility query.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.DeepLinkInfo;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.http.RequestParams2;
import com.vivo.mobilead.parser.ResponseHandler;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.AdEnums;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.constant.ReportType;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.unified.base.view.bridge.AdJsBridge;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.ButtonTextUtils;
import com.vivo.mobilead.util.ClickResult;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DownloadHelper;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.NumberUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ScriptBuilder;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.broadcast.BroadcastSender;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebViewClient;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IView and S5View methods at the end only forward to the standard View measure and layout
 * calls, so an external layout engine can size this view.
 */
public class AdWebView2 extends CommonWebView implements IView, S5View {

    /**
     * These five fields are set only by bindAd and read by the bridges and reports; a bridge call
     * before bindAd finds adModel null.
     */
    private AdModel adModel;
    private BackUrlInfo backUrlInfo;
    private int actionType;
    private String requestId;
    /**
     * The smart H5 page reaches this object as a JavaScript interface; setPreloadFlag forwards its
     * state here only when smart H5 is enabled.
     */
    private Connector preloader = new Connector();
    /**
     * interactive takes precedence over smartH5Enabled in both bindAd and configureWebView; if
     * both are false, no bridge is registered and no URL is loaded.
     */
    private boolean interactive = false;
    private boolean smartH5Enabled = true;
    /**
     * Starts from the visibility at construction time and is later overwritten only by
     * windowFocusListener; isViewable requires it to be true.
     */
    private boolean focused = getVisibility() == VISIBLE;
    private int index;
    private AdWebCallback webCallback;
    /**
     * destroy sets this to null, which is why every use is null-checked and why the poll stops
     * rescheduling after destroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to DownloadHelper.directDownload; it stays 1 unless setFrom changes it.
     */
    private int fromType = 1;
    private String presetText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 7);
    private String reservedText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 48);
    private String extraText = StringDecoder.decodeAndDecrypt(new byte[]{}, 33);
    /**
     * Outcome of the last stream download: -1 while one starts, 1 when a deep link or installed
     * app was opened, 2 when the download page was opened, or a direct-download result.
     * reportDownloadEvent reads it.
     */
    private int downloadStatus;
    private Context context;
    /**
     * Reposts itself every 1000 ms, so onTick fires about once a second until
     * removeCallbacksAndMessages runs in pause, resume or destroy.
     */
    private SafeRunnable pollRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (webCallback != null) {
                webCallback.onTick();
            }
            if (mainHandler != null) {
                mainHandler.postDelayed(pollRunnable, 1000);
            }
        }
    };
    /**
     * Registered per ad when a stream download starts. Broadcasts are forwarded only while the
     * view's context is an Activity and are dropped otherwise.
     */
    private BroadcastListener actionListener = new BroadcastListener() {
        @Override
        public void onMessage(BroadcastMessage message) {
            Context context = getContext();
            if (context instanceof Activity) {
                BroadcastSender.dispatch(message, adModel, (Activity) context);
            }
        }
    };
    /**
     * Registered only in interactive mode; its methods are called from page script, so they may
     * run off the main thread.
     */
    private AdJsBridge adJsBridge = new AdJsBridge() {

        /**
         * handle download
         * caution:this is running on background thread
         */
        @JavascriptInterface
        public void downloadApp() {
            boolean isMultipleTask = AppUtils.isMultipleTask(adModel);
            // Unlike the stream downloads, this path turns off auto-open and passes the ad's click
            // URL and back-URL info.
            AdConfig config = new AdConfig().setAutoOpen(false).setRequestId(requestId).setClickUrl(adModel.getClickUrl())
                    .setBackUrlInfo(backUrlInfo).setActionType(actionType).setIndex(index).setSourceView(AdWebView2.this);
            adModel.markClicked();
            // The ad is marked clicked before the download call, and the download result is handed
            // unchanged to the callback as the click result.
            int clickResult = DownloadHelper.download(AdWebView2.this.getContext(), adModel,
                    config);
            if (webCallback != null) {
                webCallback.onDownloadClick(clickResult, isMultipleTask, AdEnums.ClickType.DOWNLOAD);
            }
        }

        /**
         * 判断是否可见
         */
        @JavascriptInterface
        public Boolean isViewable() {
            // Reports true only when the view is VISIBLE and its window currently holds focus.
            return getVisibility() == VISIBLE && focused;
        }

        /**
         * js ad report
         */
        @JavascriptInterface
        public void reportAdEvent(String key, String value) {
            ErrorReporter.reportAdEvent(adModel, key, value);
        }
    };
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            focused = hasFocus;
        }
    };

    public AdWebView2(Context context) {
        this(context, null);
    }

    public AdWebView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stored context is what the bridges and the deep-link and download helpers use, rather
     * than getContext() at call time.
     */
    public AdWebView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * smart h5 bridge
     */
    public final class DownloadJsBridge {

        /**
         * Both values are passed to SceneChecker, which decides whether a stream download may run
         * for this view.
         */
        private CommonWebView webView;
        private int sceneType;

        public DownloadJsBridge(CommonWebView webView, int sceneType) {
            super();
            this.webView = webView;
            this.sceneType = sceneType;
        }

        @JavascriptInterface
        public String getDownloadBtnStr() {
            // If building the button text throws, the error is logged and the page receives an
            // empty string instead of an exception.
            try {
                return ButtonTextUtils.getButtonText(context, adModel);
            } catch (Exception e) {
                String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 53) + e.getMessage();
                VOpenLog.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179), msg);
            }
            return "";
        }

        /**
         * Checks the scene type before execution.
         */
        @JavascriptInterface
        public void streamDownloadApp() {
            // If the scene check rejects the call, it returns without registering the listener,
            // downloading or reporting anything.
            if(!SceneChecker.isAllowed(sceneType, webView)) {
                return;
            }
            // The listener is registered before the download starts so that broadcasts produced
            // during the download can reach the hosting Activity.
            BroadcastSender.register(adModel, actionListener);
            downloadStatus = -1;
            boolean isMultipleTask = AppUtils.isMultipleTask(adModel);
            AdConfig config = new AdConfig().setRequestId(requestId).setIndex(index).setActionType(actionType).setSourceView(AdWebView2.this);
            // Direct-download ads skip deep-link and installed-app handling. All other ads go
            // through dispatchClick with the computed multiple-task flag.
            if (DownloadHelper.isDirectDownload(adModel)) {
                downloadStatus = DownloadHelper.directDownload(context, adModel, fromType, config);
            } else {
                config.setMultipleTask(isMultipleTask);
                downloadStatus = dispatchClick(config);
            }

            // This overload fixes the click area at -1 and the creative click type at 2 before
            // reporting.
            config.setDownloadStatus(downloadStatus).setClickArea(-1);
            config.setCreativeClickType(2).setClickType(AdEnums.ClickType.DOWNLOAD);
            reportDownloadEvent(config, StringDecryptor.decodeAndDecrypt(new byte[]{}, 208));
        }

        /**
         * The creativeClickType is customized.
         * Checks the scene type before execution.
         */
        @JavascriptInterface
        public void streamDownloadApp(int creativeClickType, boolean isMultipleTask) {
            // Same flow as the no-argument overload, except that the page supplies the creative
            // click type and the multiple-task flag instead of AppUtils computing it.
            if (!SceneChecker.isAllowed(sceneType, webView)) {
                return;
            }
            BroadcastSender.register(adModel, actionListener);
            downloadStatus = -1;
            AdConfig config = new AdConfig().setRequestId(requestId).setIndex(index).setActionType(actionType).setSourceView(AdWebView2.this);
            if (DownloadHelper.isDirectDownload(adModel)) {
                downloadStatus = DownloadHelper.directDownload(context, adModel, fromType, config);
            } else {
                config.setMultipleTask(isMultipleTask);
                downloadStatus = dispatchClick(config);
            }

            config.setDownloadStatus(downloadStatus).setClickType(AdEnums.ClickType.DOWNLOAD).setClickArea(-1);
            config.setCreativeClickType(creativeClickType);
            reportDownloadEvent(config, StringDecoder.decodeAndDecrypt(new byte[]{}, 217));
        }
    }

    /**
     * Picks the click outcome in priority order: an enabled deep link (status 1), then an
     * installed app, then the download page. Example: deep link status 1 and opening fails returns
     * 2 after opening the download page. With no deep link and an uninstalled app, it also returns
     * 2. With neither a status-1 deep link nor app info, it returns the current downloadStatus
     * field, which streamDownloadApp has just set to -1.
     */
    private int dispatchClick(AdConfig config) {
        AppInfo appInfo = adModel.getAppInfo();
        DeepLinkInfo deepLinkInfo = adModel.getDeepLinkInfo();
        String clickUrl = adModel.getClickUrl();
        // The request id and action type are written into config before openDownloadPage receives
        // it on either fallback path.
        config.setRequestId(requestId).setActionType(actionType);
        if (deepLinkInfo != null) {
            int deepLinkStatus = deepLinkInfo.getStatus();

            if (deepLinkStatus == 1) {  //deeplink enabled
                ClickResult result = NumberUtils.openDeepLink(context, adModel, backUrlInfo, actionType);
                if (result.success) {
                    ErrorReporter.reportDeepLink(adModel, 0, 0, "", requestId, -1, -1, clickUrl);
                    return 1;
                } else {
                    // A failed deep link falls back to the download page, and the failure code and
                    // message are reported.
                    NumberUtils.openDownloadPage(getContext(), adModel, config);
                    ErrorReporter.reportDeepLink(adModel, 1, result.errorCode, result.errorMessage, requestId, -1, -1, clickUrl);
                    return 2;
                }
            }
        }

        if (appInfo != null) {
            if(NumberUtils.isAppInstalled(getContext(), appInfo.getPackageName())) { // has been installed
                ErrorReporter.reportAdEvent(
                        adModel,
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 112),
                        String.valueOf(actionType)
                );
                NumberUtils.openApp(getContext(), appInfo.getPackageName(), adModel, requestId,
                        String.valueOf(index), String.valueOf(actionType));
                // The installed-app branches write the field as well as returning it, so the field
                // and the return value agree.
                downloadStatus = 1;
            } else { // not been installed
                NumberUtils.openDownloadPage(getContext(), adModel, config);
                downloadStatus = 2;
            }
        }
        return downloadStatus;
    }

    /**
     * Stores the ad data, then configures bridges and clients before loading anything, so the page
     * cannot call a bridge before the bridge exists.
     */
    public void bindAd(AdModel model, String requestId, BackUrlInfo backUrlInfo, int srcType, int index) {
        this.adModel = model;
        this.backUrlInfo = backUrlInfo;
        this.requestId = requestId;
        this.index = index;
        this.actionType = srcType;
        configureWebView(getContext(), model);
        if (interactive) {
            if(model.getInteractInfo() != null
                    && !TextUtils.isEmpty(model.getInteractInfo().getUrl())) {
                String url= model.getInteractInfo().getUrl();
                // The interactive page is loaded, then pause() stops the poll and tells the page
                // it is not playing, and setMute(false) sends an unmuted state. Playback starts
                // only when resume() is called.
                loadUrl(url);
                pause();
                setMute(false);
            }
        } else if(smartH5Enabled) {
            String url = model.getSmartH5Url();
            if (!TextUtils.isEmpty(url)) {
                HashMap<String, String> map = new HashMap<String, String>();
                // One placeholder key and value pair is substituted when the device is in portrait
                // orientation, and a different pair otherwise.
                if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                    map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 181), StringDecoder.decodeAndDecrypt(new byte[]{}, 5));
                } else {
                    map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), StringDecoder.decodeAndDecrypt(new byte[]{}, 71));
                }
                url = RequestParams2.replacePlaceholders(url, map);
            }
            // This second check covers both a missing smart H5 URL and an empty result from
            // placeholder replacement; in either case nothing is loaded.
            if (!TextUtils.isEmpty(url)) {
                // The preload flag is set and the placeholder page is loaded before the real URL.
                setPreloadFlag(1);
                loadPlaceholder();
                loadUrl(url);
            }
        }
    }

    public void setFrom(int from) {
        this.fromType = from;
    }

    private void configureWebView(Context context, AdModel model) {
        int sdkInt = Build.VERSION.SDK_INT;

        // On API levels 11 through 18 only, three named JavaScript interfaces are removed before
        // this view adds its own.
        if (sdkInt >= Build.VERSION_CODES.HONEYCOMB && sdkInt < Build.VERSION_CODES.KITKAT) {

            removeJavascriptInterface(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 115)
            );

            removeJavascriptInterface(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 201)
            );

            removeJavascriptInterface(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 14)
            );

        }

        // The scene type defaults to 1 when the ad or its material info is missing.
        int sceneType = 1;
        if (model != null && model.getMaterialInfo() != null) {
            sceneType = model.getMaterialInfo().getSceneType();
        }
        if (interactive) {
            addJavascriptInterface(adJsBridge, StringDecryptor.decodeAndDecrypt(new byte[]{}, 217));
        } else if(smartH5Enabled) {
            addJavascriptInterface(new DownloadJsBridge(this, sceneType), StringDecoder.decodeAndDecrypt(new byte[]{}, 157));
            addJavascriptInterface(preloader, StringDecryptor.decodeAndDecrypt(new byte[]{}, 197));
        }

        setWebChromeClient(new HtmlWebChromeClient(context));
        // Each web-initiated download is reported with 0 when isClick() returns true and 1
        // otherwise; the download itself is not started here.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ErrorReporter.reportWebDownload(model, requestId, isClick() ? 0 : 1);
            }
        });

        setWebViewClient(new AdWebViewClient(context, this, this,
                false, false, model) {

            // Only in smart H5 mode, once the page is first visible, a script built from the
            // material's script config and data is evaluated in the page. The super method is not
            // called.
            @Override
            public void onPageCommitVisible(WebView webView, String url) {
                if (smartH5Enabled && model != null && model.getMaterialInfo() != null) {
                    String js = ScriptBuilder.build(context, model.getMaterialInfo().getScriptConfig(), model.getMaterialInfo().getScriptData());
                    webView.evaluateJavascript(js, null);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // super runs first so that the base client's handling completes before the
                // callback is notified.
                super.onPageFinished(webView, url);
                if (webCallback != null) {
                    webCallback.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (webCallback != null) {
                    webCallback.onError();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // SSL errors reach the callback through the same onError as ordinary load errors.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                if (webCallback != null) {
                    webCallback.onError();
                }
            }
        });
    }

    /**
     * Does nothing without an ad. It sends a click report with -999 in every coordinate slot, then
     * overwrites config with -999 coordinates, the current downloadStatus, the request id, the
     * click URL and action type 1. Finally it reports the download with a SUCCESS code, tagged
     * with callFromWhere.
     */
    private void reportDownloadEvent(AdConfig config, String callFromWhere) {
        AdModel adModel = this.adModel;
        if (adModel == null) {
            return;
        }
        ReportUtil.reportClick(adModel, ReportType.DOWNLOAD,
                -999, -999, -999,
                -999, -999, -999, -999, -999,
                requestId, config.extraInfo, null
        );

        // setActionType(1) replaces the actionType set earlier on config, so the download report
        // always carries 1.
        config.setDownX(-999).setDownY(-999).setUpX(-999).setUpY(-999)
                .setDownloadStatus(downloadStatus).setRequestId(requestId)
                .setClickUrl(adModel.getClickUrl()).setActionType(1);

        ErrorReporter.reportDownload(adModel, ButtonTextUtils.getButtonText(context, this.adModel), config,
                String.valueOf(ResponseHandler.ResponseCode.SUCCESS), false, callFromWhere);
    }

    /**
     * Does nothing outside smart H5 mode.
     */
    public void loadPlaceholder() {
        if(smartH5Enabled) {
            loadUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98));
        }
    }

    public void setInteract(boolean interactive) {
        this.interactive = interactive;
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5Enabled = smartH5;
    }

    public void setPreloadFlag(int state) {
        if (this.smartH5Enabled) {
            preloader.setPreloadFlag(state);
        }
    }

    /**
     * Interactive mode only. It builds a two-key JSON object whose second value carries the mute
     * flag and sends it to the page through loadUrl. If a JSONException occurs, it is printed and
     * whatever was already put into the object is still sent.
     */
    public void setMute(boolean isMute) {
        if (!interactive) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 129),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 147)
            );
            object.put(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 151),
                    isMute
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        loadUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162)
                + param + StringDecryptor.decodeAndDecrypt(new byte[]{}, 177));
    }

    public void pause() {
        if (!interactive) {
            return;
        }

        if (mainHandler != null) {
            // Removing all callbacks and messages stops the one-second poll chain.
            mainHandler.removeCallbacksAndMessages(null);
        }

        notifyPlayback(false);
    }

    public void resume() {
        if (!interactive) {
            return;
        }

        if (mainHandler != null) {
            // Existing callbacks are cleared before posting, so repeated resume calls keep a
            // single poll chain; the first tick comes after 1000 ms.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(pollRunnable, 1000);
        }

        notifyPlayback(true);
    }

    /**
     * Interactive mode only. It sends the playing state to the page as JSON through loadUrl, in
     * the same way as setMute.
     */
    public void notifyPlayback(boolean playing) {
        if (!interactive) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 61),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 175)
            );
            object.put(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 20),
                    playing
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        loadUrl( StringDecoder.decodeAndDecrypt(new byte[]{}, 144)
                + param +
                StringDecoder.decodeAndDecrypt(new byte[]{}, 172));
    }

    public void setWebCallback(AdWebCallback webCallback) {
        this.webCallback = webCallback;
    }

    @Override
    public int getComMeasuredWidth() {
        return super.getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return super.getMeasuredHeight();
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public void destroy() {
        // Teardown order: remove the bridges, detach from the parent, clear children and the focus
        // listener, stop and null the handler, and only then destroy the WebView itself.
        removeJavascriptInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227));
        removeJavascriptInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 105));
        removeJavascriptInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212));
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        removeFocusListener();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            // After this, pause and resume skip the handler and pollRunnable no longer reposts
            // itself.
            mainHandler = null;
        }
        super.destroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The focus listener exists only while the view is attached; it is removed again on detach
        // and in destroy.
        ViewTreeObserver ob = getViewTreeObserver();
        if (ob != null) {
            ob.addOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeFocusListener();
    }

    private void removeFocusListener() {
        ViewTreeObserver ob = getViewTreeObserver();
        if (ob != null) {
            ob.removeOnWindowFocusChangeListener(windowFocusListener);
        }
    }
}
