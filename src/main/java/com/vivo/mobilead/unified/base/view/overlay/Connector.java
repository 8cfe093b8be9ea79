package com.vivo.mobilead.unified.base.view.overlay;

import android.webkit.JavascriptInterface;

// Tells the smart H5 page whether it is being preloaded (1) or shown (0).
public class Connector {
    private volatile int preloadFlag;

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    @JavascriptInterface
    public int getPreloadFlag() {
        return preloadFlag;
    }
}
