/*
 * Receives the page's JavaScript calls and forwards them to a single JsCallback chosen through
 * setCallback. Each exposed method wraps its parsed argument in AdJsonInfo before forwarding, and
 * a parse failure is logged through LogUtil instead of reaching the callback. The methods run on
 * the thread WebView uses for bridge calls, so the callback decides whether to move work onto the
 * UI thread.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

// Exposed to the page's JavaScript; each call parses its JSON argument and hands it to the callback.
public class JsBridge {
   /**
    * Null until setCallback is called; AdWebView.detach sets it back to null, so page calls stop
    * reaching the view.
    */
   private JsBridge.JsCallback callback;

   @JavascriptInterface
   public void adsConvert(String params) {
      try {
         if (this.callback != null) {
            // The string is parsed only when a callback is set, so malformed input goes unlogged
            // while none is set.
            this.callback.adsConvert2(new AdJsonInfo(new JSONObject(params)));
         }
      } catch (JSONException e) {
         LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), e);
      }

   }

   @JavascriptInterface
   public void closeWebview(String params) {
      try {
         if (this.callback != null) {
            this.callback.closeWebview2(new AdJsonInfo(new JSONObject(params)));
         }
      } catch (JSONException e) {
         LogUtil.error(StringDecoder.decode(new byte[]{}, 248), StringDecryptor.decodeAndDecrypt(new byte[]{}, 122), e);
      }

   }

   @JavascriptInterface
   public void getAdsData(String params) {
      try {
         if (this.callback != null) {
            this.callback.getAdsData2(new AdJsonInfo(new JSONObject(params)));
         }
      } catch (Exception e) {
         LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 197), StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), e);
      }

   }

   @JavascriptInterface
   public void reduceTime(String params) {
   }

   @JavascriptInterface
   public void registerVideoStateChange(String params) {
      try {
         if (this.callback != null) {
            this.callback.registerVideoStateChange2(new AdJsonInfo(new JSONObject(params)));
         }
      } catch (JSONException e) {
         LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 171), e);
      }

   }

   @JavascriptInterface
   public void registerVisibilityStateChange(String params) {
      try {
         if (this.callback != null) {
            this.callback.registerVisibilityStateChange2(new AdJsonInfo(new JSONObject(params)));
         }
      } catch (JSONException e) {
         LogUtil.error(StringDecoder.decode(new byte[]{}, 204), StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), e);
      }

   }

   @JavascriptInterface
   public void requestVideoCallback(String params) {
      try {
         if (this.callback != null) {
            this.callback.requestVideoCallback2(new AdJsonInfo(new JSONObject(params)));
         }
      } catch (JSONException e) {
         LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), StringDecryptor.decodeAndDecrypt(new byte[]{}, 43), e);
      }

   }

   @JavascriptInterface
   public void sendTrack(String params) {
      try {
         if (this.callback != null) {
            this.callback.sendTrack2(new AdJsonInfo(new JSONObject(params)));
         }
      } catch (JSONException e) {
         LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 232), e);
      }

   }

   @JavascriptInterface
   public void setVideoState(String params) {
      try {
         if (this.callback != null) {
            this.callback.setVideoState2(new AdJsonInfo(new JSONObject(params)));
         }
      } catch (JSONException e) {
         LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 115), e);
      }

   }

   /**
    * Replaces any earlier callback; passing null turns forwarding off.
    */
   public void setCallback(JsBridge.JsCallback callback) {
      this.callback = callback;
   }

   /**
    * One method for each exposed bridge call, each receiving the parsed argument; AdWebView
    * implements it inside loadAd.
    */
   public interface JsCallback {
      void adsConvert2(AdJsonInfo info);

      void closeWebview2(AdJsonInfo info);

      void getAdsData2(AdJsonInfo info);

      void registerVideoStateChange2(AdJsonInfo info);

      void registerVisibilityStateChange2(AdJsonInfo info);

      void requestVideoCallback2(AdJsonInfo info);

      void sendTrack2(AdJsonInfo info);

      void setVideoState2(AdJsonInfo info);
   }
}
