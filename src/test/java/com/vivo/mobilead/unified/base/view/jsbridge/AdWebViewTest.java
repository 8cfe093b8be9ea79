/*
 * Robolectric tests for a WebView that loads an ad's page and answers the page's JavaScript bridge
 * calls by evaluating script back into it. webAd builds a model whose web info carries a URL and a
 * JSON string of ad data. Each test calls loadAd and fetches the registered JsBridge from the
 * ShadowWebView. It invokes the bridge's methods as the page would, with a JSON that names a
 * callback function. It then idles the main looper so posted work runs and reads the last
 * evaluated script.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    // The page's JSON keys and the bridge's name are hidden strings, which read as "" here.
    private static AdModel webAd() throws Exception {
        // adsData is itself a JSON string, escaped twice: once for the Java literal and once
        // inside the outer JSON; cookieAccess true goes with the acceptCookie assertion below.
        return new AdModel(new JSONObject("{\"adInfo\":{\"cookieAccess\":true},"
                + "\"webInfo\":{\"url\":\"http://127.0.0.1:9/ad.html\",\"adsData\":\"{\\\"title\\\":\\\"Ad\\\"}\"}}"));
    }

    @Test
    public void loadAdOpensThePageAndAnswersItsScript() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWebView view = new AdWebView(activity, false);
        view.loadAd(webAd(), "tag");
        ShadowWebView shadow = shadowOf(view);
        assertEquals("http://127.0.0.1:9/ad.html", shadow.getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().acceptCookie());

        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("");
        // The argument names the page function to call back, and the answer is expected as a call
        // to onAds whose argument reports success and carries the ad data.
        bridge.getAdsData("{\"\":\"onAds\"}");
        ShadowLooper.idleMainLooper();
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onAds("));
        assertTrue(script, script.contains("\"channel\":\"success\"") && script.contains("Ad"));

        bridge.registerVideoStateChange("{\"\":\"onVideo\"}");
        // Progress of 2000 ms out of 15000 is pushed to the function registered just before and
        // appears there as position 2000.
        view.onVideoProgress(2000L, 15000L);
        ShadowLooper.idleMainLooper();
        script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onVideo(") && script.contains("\"position\":2000"));
    }

    @Test
    public void aPageWithoutAdDataHearsOfTheFailure() throws Exception {
        // An adsData value that is not JSON makes the same bridge call report failure and leaves
        // the view not ready.
        AdModel ad = new AdModel(new JSONObject("{\"adInfo\":{},\"webInfo\":{\"url\":\"http://127.0.0.1:9/ad.html\",\"adsData\":\"not json\"}}"));
        AdWebView view = new AdWebView(Robolectric.buildActivity(Activity.class).setup().get(), false);
        view.loadAd(ad, "tag");
        ((JsBridge) shadowOf(view).getJavascriptInterface("")).getAdsData("{\"\":\"onAds\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"channel\":\"failure\""));
        assertFalse(view.isReady());
    }
}
