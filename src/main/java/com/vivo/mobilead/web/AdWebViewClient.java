package com.vivo.mobilead.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdModel;

// The web client of the SDK's ad pages. Each ad web view hands in its page's data in one of three
// shapes and handles the page's events in its own subclass; loading itself is the platform's.
public class AdWebViewClient extends WebViewClient {
    public AdWebViewClient(Context context, WebView webView, View adView, String clientParam, boolean isInteract) {
        super();
    }

    public AdWebViewClient(Context context, WebView webView, View adView, String reportInfo, boolean isInteract, AdModel adModel) {
        super();
    }

    public AdWebViewClient(Context context, WebView webView, View adView, boolean isInteract, boolean isSmartH5, AdModel adModel) {
        super();
    }
}
