/*
 * Hosts a web page in a WebView that fills the host activity, and lets that page talk back to the
 * SDK for account login or payment. onCreate builds the views, configures the WebView, reads the
 * mode and URL from params, then calls loadPage. loadPage registers JsBridge only when
 * isAllowedUrl accepts the URL. Each bridge method except close and getFingerCode checks
 * currentUrl again through isAllowedUrl before acting, and shouldOverrideUrlLoading keeps
 * currentUrl up to date on each navigation. onDestroy reports an unfinished login or payment
 * through notifyExit, then detaches and destroys the WebView.
 */
package com.vivo.unionsdk.cookie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.payment.PayManager;
import com.vivo.unionsdk.pay.AccountCookieManager;
import com.vivo.unionsdk.pay.AccountManager;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * The dialog draws into the host activity's own content view rather than a separate window, so its
 * layout replaces whatever the activity showed.
 */
public class WebPageDialog extends BaseDialog {
    /**
     * The loaded URL after loadPage has appended its extra parameter; onVivoAccountLogout reuses
     * it to report device info again.
     */
    private String url;
    /**
     * Null before initViews and again after onDestroy, which is why later callers check it before
     * use.
     */
    private WebView webView;
    private ProgressBar progressBar;
    // 0: login page, 1: pay page
    private int orientation = -1;
    /**
     * Laid over the WebView when a main-frame load fails; tapping it hides it and reloads the
     * page.
     */
    private TextView errorView;
    /**
     * Set by JsBridge.clearHistory for any nonzero argument and consumed on the next
     * doUpdateVisitedHistory, so the clear happens after the next page is in the history.
     */
    private boolean clearHistoryPending;
    /**
     * Set by onVivoAccountLogin so that notifyExit does not report a failed login when the dialog
     * closes after success.
     */
    private boolean loginCompleted;
    /**
     * Volatile because it is written on the UI thread (loadPage, shouldOverrideUrlLoading) and
     * read inside bridge methods, which WebView invokes on its own background thread.
     */
    private volatile String currentUrl;
    // Whether the process is killed when back is pressed with no page history left.
    private boolean killOnBack = false;

    /**
     * Only stores the activity and params in BaseDialog; no view exists until onCreate runs.
     */
    public WebPageDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    /**
     * Children are stacked in the order added, so the error view covers the WebView and the 2dp
     * progress bar is drawn on top of both along the top edge.
     */
    private void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RelativeLayout layout = new RelativeLayout(activity);

        webView = new WebView(activity);
        layout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        errorView = new TextView(activity);
        RelativeLayout.LayoutParams errorParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(errorView, errorParams);
        // The string displayed when the web page fails to load
        errorView.setText(StringDecoder.decode(new byte[]{}, 58));
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        // While the error view shows, every touch is consumed so the failed page beneath cannot be
        // used; a finger lift hides the error view and reloads. Returning false when it is hidden
        // lets the WebView handle touches normally.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (errorView.getVisibility() != View.VISIBLE) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    errorView.setVisibility(View.GONE);
                    if (webView != null) {
                        webView.reload();
                    }
                }
                return true;
            }
        });

        progressBar =
                new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // Height of the progress bar: 2dp converted to pixels for the current screen density.
        final int h = DensityUtil.dip2px(activity, 2.0F);
        layout.addView(progressBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h));

        activity.setContentView(layout);
    }

    /**
     * Must run after initViews, since every step dereferences webView or progressBar and the
     * clients update progressBar and errorView.
     */
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // Set JavaScript interaction mode
        webSettings.setJavaScriptEnabled(true);
        // Replaced further down by LOAD_NO_CACHE; only the last setCacheMode call takes effect.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false); // Set the APP not save the password input in the software
        // Turn on the app cache
        webSettings.setAppCacheEnabled(true);
        //Setting Cache model
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);


        // Removes three interface names before any page is loaded; removing a name that was never
        // added has no effect.
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 220));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 204));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 23));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (clearHistoryPending && webView != null) {
                    clearHistoryPending = false;
                    webView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 243) + url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                view.loadUrl(StringDecoder.decode(new byte[]{}, 214));
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                LOG.d(StringDecoder.decode(new byte[]{}, 232), StringDecryptor.decodeAndDecrypt(new byte[]{}, 134) + url);
                // Schemes other than http and https go to another app as a browsable VIEW-style
                // intent with component and selector cleared, so resolution rests on the category
                // and data alone. If no app accepts it, the exception is logged and the navigation
                // is still consumed.
                if (!URLUtil.isNetworkUrl(url)) {
                    // Non-network urls are handed to other apps.
                    Intent intent = null;
                    try {
                        intent = new Intent(StringDecoder.decode(new byte[]{}, 33), Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        LOG.d(StringDecoder.decode(new byte[]{}, 247), e.getMessage());
                    }
                    return true;
                }
                // For security consideration, verify the URL first
                if (!UrlChecker.isValidUrl(url)) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 151), StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
                    return true;
                }
                // Updated before the load starts, so bridge calls from the new page are checked
                // against its own URL.
                currentUrl = url;
                String originalUrl = view.getUrl();
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47), StringDecryptor.decodeAndDecrypt(new byte[]{}, 27) + originalUrl);
                // The very first navigation has no current page and loads plainly; later ones send
                // the current page's URL as an extra header, falling back to a plain load if
                // building it or loading throws.
                if (TextUtils.isEmpty(originalUrl)) {
                    view.loadUrl(url);
                } else {
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    try {
                        // Send the current page's pure URL along as an extra header.
                        String pureUrl = UrlHelpers.getPureUrl(view.getUrl());
                        extraHeaders.put(StringDecoder.decode(new byte[]{}, 57), pureUrl);
                        view.loadUrl(url, extraHeaders);
                    } catch (Exception e) {
                        LOG.d(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 36), e);
                        view.loadUrl(url);
                    }
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, matching ProgressBar's default maximum,
                // so the value is passed through unchanged.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to the external browser; when the download URL is the page
                // itself, going back keeps the dialog from resting on an entry with nothing to
                // show.
                Helpers.openByBrowser(activity, url);
                if (TextUtils.equals(url, webView.getUrl())) {
                    webView.goBack();
                }
            }});
    }

    /**
     * Called from onDestroy. Login mode with no completed login reports result 1 with no account
     * info; pay mode finishes a payment still in progress. Any other mode does nothing.
     */
    private void notifyExit() {
        if (orientation == 0) {
            if (!loginCompleted) {
                AccountManager.getInstance().notifyLoginResult(1, null, -1);
            }
        } else if (orientation == 1) {
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().finishPay(activity);
            }
        }
    }

    /**
     * To load the page.
     * @param url The URL of the page.
     */
    public void loadPage(String url) {
        // Empty URLs are ignored outright. A URL rejected by isAllowedUrl is never loaded and gets
        // no bridge, and one interface name is removed from the WebView.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isAllowedUrl(url)) {
            if (webView != null) {
                webView.removeJavascriptInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));
            }
            return;
        }
        // To register the JavaScript bridge.
        if (webView != null) {
            // Registered before loadUrl, so the bridge object is in place for the page's scripts
            // once the page starts loading.
            webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(new byte[]{}, 12));

            Map<String, String> cookies = new HashMap<String, String>();
            cookies.put(StringDecoder.decode(new byte[]{}, 2), StringDecryptor.decodeAndDecrypt(new byte[]{}, 115));
            // The stored URL includes the appended parameter; it is what gets loaded, reported and
            // used as the first currentUrl.
            this.url = UrlHelpers.appendParams(url, cookies);
            CookieHelper.reportDeviceInfo(activity, this.url);
            this.currentUrl = this.url;
            webView.loadUrl(this.url);
        }
    }

    @Override
    public void onCreate() {
        // requestWindowFeature has to come before initViews, because Android rejects window
        // features requested after setContentView.
        super.onCreate();
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        configureWebView();
        // The mode is parsed before the load, so notifyExit can still report on exit even when
        // loadPage rejects the URL.
        String orientation = params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9));
        setOrientation(orientation);
        String url = params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124));
        loadPage(url);
        // Read the back press behavior from the params.
        if (!TextUtils.isEmpty(params.get(StringDecoder.decode(new byte[]{}, 71)))) {
            // Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
            // or null, leaves killOnBack false.
            killOnBack = Boolean.parseBoolean(params.get(StringDecoder.decode(new byte[]{}, 236)));

        }
    }

    @Override
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (killOnBack) {
            Helpers.killCurrentProcess();
        }
        return super.handleBackPressed();
    }

    @Override
    public void onDestroy() {
        notifyExit();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ViewGroup rootView = (ViewGroup) webView.getParent();
            rootView.removeView(webView);

            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public void lockPortrait() {
        try {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 49),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 240) + e.getMessage());
        }
    }

    /**
     * An empty string leaves the current mode; non-numeric text is logged and also leaves it. For
     * example "1" sets the pay mode and "0" the login mode.
     */
    private void setOrientation(String orientationStr) {
        try {
            if (!TextUtils.isEmpty(orientationStr)) {
                orientation = Integer.valueOf(orientationStr);
            }
        } catch (NumberFormatException ne) {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), ne.toString());
        }
    }

    // JavaScript bridge; every call except close() and getFingerCode() is ignored unless the current url is allowed.
    public class JsBridge {
        /**
         * No URL check here, so any loaded page can close the dialog.
         */
        @JavascriptInterface
        public void close() {
            WebPageDialog.this.close();
        }

        /**
         * Clear all cookies.
         */
        @JavascriptInterface
        public void clearAllCookie() {
            try {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), StringDecryptor.decodeAndDecrypt(new byte[]{}, 186));
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                CookieHelper.clearAllCookies();
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void addAccountSecretParam(String params) {
            try {
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                CookieHelper.syncCookies(activity, params);
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void clearHistory(int when) {
            try {
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                if (when == 0) {
                    // Clear right away on the view's thread.
                    if (webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.clearHistory();
                            }
                        });
                    }
                } else {
                    // Clear once the next page has been added to the history.
                    clearHistoryPending = true;
                }
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogin(String params) {
            try {
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                loginCompleted = true;
                final String cookie2 = CookieHelper.getCookie(params);
                final PluginInfo pluginInfo = CookieHelper.parsePluginInfo(params);
                // The whole string from the page becomes the pay session, not just the parsed
                // cookie or plugin info.
                final String session = params;
                AccountManager.getInstance().setLoginInfo(pluginInfo);
                PluginRegistry.getInstance().register(packageName, pluginInfo, null);
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountManager.getInstance().notifyLoginResult(
                                0, pluginInfo, -1);
                        PayManager.getInstance().setSession(session);
                        WebPageDialog.this.close();
                    }
                });
                // Store cookies in background.
                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountCookieManager.getInstance(activity).saveCookie(
                                pluginInfo, cookie2);
                    }
                });
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int code) {
            try {
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                if (code == 1) {
                    clearAllCookie();
                    if (webView != null) {
                        CookieHelper.reportDeviceInfo(activity, url);
                    }
                }
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                // Ends the whole app process, not just the dialog, so onDestroy and notifyExit may
                // never run.
                Helpers.killCurrentProcess();
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void onPayResult(int code, String orderNum, String msg) {
            try {
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                // Only records the result; the dialog stays open until the page calls close.
                PayManager.getInstance().recordResult(code, orderNum, msg);
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void doAntiAddiction(String productName, boolean isHelp) {
            // Logged before the URL check, so the entry appears even for refused calls.
            LOG.i(StringDecoder.decode(new byte[]{}, 99), StringDecryptor.decodeAndDecrypt(new byte[]{}, 60));
            try {
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                // Passes the application context rather than the activity to AntiAddictionManager.
                AntiAddictionManager.getInstance().doAntiAddiction(activity.getApplicationContext(),
                        productName, isHelp);
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void restartPay(String orderNumberSignature, String json) {
            try {
                if (!isAllowedUrl(currentUrl)) {
                    return;
                }
                // Both arguments appear only in this log line; the action taken is finishing the
                // current payment.
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 65) + orderNumberSignature + StringDecoder.decode(new byte[]{}, 21) + json);
                PayManager.getInstance().finishPay(activity);
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
            }

        }

        /**
         * @return the finger code, or an empty string on failure.
         */
        @JavascriptInterface
        public String getFingerCode() {
            // No URL check here, so any loaded page can read the value from
            // UnionSdkManager.getOpenId; any throwable is reported and yields "".
            try {
                return UnionSdkManager.getInstance().getOpenId();
            } catch (Throwable t) {
                CrashReporter.getInstance().report(t, true);
                return "";
            }
        }

    }

    /**
     * The url must be a network url without user info; its host must not contain the blocked word
     * and must end with one of the allowed suffixes.
     * @param url the given url
     * @return boolean value
     */
    private boolean isAllowedUrl(String url) {
        // Empty, non-network and null-host URLs are rejected outright.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        // A host passes only by ending with one of these entries; a host that ends with none of
        // them is rejected.
        String[] allowedHostSuffixes = {};
        Uri uri = Uri.parse(url);
        // Any URL with a user-info part, such as text followed by @ before the host, is rejected
        // whatever its host.
        if (uri.getUserInfo() != null) {
            return false;
        }
        String host = uri.getHost();
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), StringDecryptor.decodeAndDecrypt(new byte[]{}, 231) + host);
        if (host != null) {
            // The blocked substring is tested before the suffix list, so a host containing it
            // fails even if it ends with an allowed suffix.
            if (host.contains(StringDecoder.decode(new byte[]{}, 23))) {
                return false;
            } else {
                for (int i = 0; i < allowedHostSuffixes.length; i++) {
                    if (host.endsWith(allowedHostSuffixes[i])) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            int permissionCheck = grantResults[0];
        }
    }
}
