package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.ic.webview.CommonWebView;

// A smart H5 page of scene type 2 may start a download only after the user has tapped it; other
// scenes may always.
public class SceneChecker {
    private static final int SCENE_USER_TAP = 2;

    public static boolean isAllowed(int sceneType, CommonWebView webView) {
        return sceneType != SCENE_USER_TAP || (webView != null && webView.isClick());
    }
}
