package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.webkit.WebView;

// The script interface that a light-component ad page is given, built for its web view and the app's
// listener. The page calls none of its members here.
public class JsBridge {
    public JsBridge(Context context, WebView webView, LightComponentsListener listener) {
        super();
    }
}
