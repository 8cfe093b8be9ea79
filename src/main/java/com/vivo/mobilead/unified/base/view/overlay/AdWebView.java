/*
 * A transparent web view that shows an ad page. setLightComponentsListener adds a JavaScript
 * bridge tied to the listener. loadAd stores the model, copies its cookie flag and installs a web
 * view client that reports each failed load under the caller's scene name. The static getAdModel
 * lets that anonymous client reach the private model.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.Context;
import android.webkit.WebView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.JsBridge;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.web.AdWebViewClient;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdWebView extends CommonWebView implements S9View {
    private AdModel adModel;
    private LightComponentsListener callback;
    private String mimeType = StringDecoder.decode(new byte[]{87}, 101);
    private String encoding = StringDecoder.decode(new byte[]{114}, 70);
    private String historyUrl = StringDecoder.decode(new byte[]{-80}, 133);

    /**
     * The client calls this when an error occurs, not when it is built, so it reports the model
     * stored by the latest loadAd.
     */
    public static AdModel getAdModel(AdWebView adWebView) {
        return adWebView.adModel;
    }

    public AdWebView(Context context) {
        super(context, false);
        init();
    }

    private void init() {
        // Colour 0 is fully transparent, so whatever lies behind the view shows until the page
        // paints its own background.
        setBackgroundColor(0);
        bringToFront();
    }

    public void setLightComponentsListener(LightComponentsListener lightComponentsListener) {
        this.callback = lightComponentsListener;
        if (lightComponentsListener != null) {
            // The bridge is added only for a non-null listener. Passing null stores null but
            // removes nothing added by an earlier call.
            addJavascriptInterface(new JsBridge(getContext(), this, this.callback), StringDecryptor.decodeAndDecrypt(new byte[]{}, 12));
        }
    }

    public void loadAd(AdModel adModel, final String scene) {
        this.adModel = adModel;
        // A null model still replaces the stored one, but no new client is set, so any client
        // installed earlier stays in place.
        if (adModel == null) {
            return;
        }
        AdInfo adInfo = adModel.getAdInfo();
        if (adInfo != null) {
            this.isCookieAccess = adInfo.isCookieAccess();
        }
        setWebViewClient(new AdWebViewClient(getContext(), this, this, adModel.getWebReportInfo(), false, adModel) {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The base client handles the error first, then the report is sent with the scene
                // captured when loadAd was called.
                ErrorReporter.report(AdWebView.getAdModel(AdWebView.this), scene, 1, 1);
            }
        });
    }
}
