package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

// The chrome client that the SDK's H5 pages run under; the platform's defaults serve them.
public class HtmlWebChromeClient extends WebChromeClient {
    public HtmlWebChromeClient(Context context) {
        super();
    }
}
