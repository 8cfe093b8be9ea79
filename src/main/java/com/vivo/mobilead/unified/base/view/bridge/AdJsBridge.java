package com.vivo.mobilead.unified.base.view.bridge;

import android.webkit.JavascriptInterface;

// The calls that an interactive ad page makes into the SDK; the web view that shows it answers them.
public abstract class AdJsBridge {
    @JavascriptInterface
    public abstract void downloadApp();

    @JavascriptInterface
    public abstract Boolean isViewable();

    @JavascriptInterface
    public abstract void reportAdEvent(String key, String value);
}
