/*
 * A WebView that turns on JavaScript and DOM storage in both constructors. Its loadUrl first sets
 * cookie acceptance from isCookieAccess. It records a finger lift so that isClick can report
 * whether the user has tapped it.
 */
package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

// The SDK's base web view: scripts and page storage on, cookies as the ad allows, and it tells
// whether the user has tapped it.
public class CommonWebView extends WebView {
    protected boolean isCookieAccess;
    private boolean clicked;

    public CommonWebView(Context context, boolean isCookieAccess) {
        super(context);
        this.isCookieAccess = isCookieAccess;
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor leaves isCookieAccess false, so pages loaded through it accept no
        // cookies.
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        // CookieManager is shared by every web view in the app, so the view that last loaded a URL
        // decides cookie acceptance for all of them.
        CookieManager.getInstance().setAcceptCookie(isCookieAccess);
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Set on ACTION_UP and never cleared, so isClick stays true after the first tap.
            clicked = true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isClick() {
        return clicked;
    }
}
