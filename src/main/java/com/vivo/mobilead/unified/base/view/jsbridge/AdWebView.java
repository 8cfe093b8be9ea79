/*
 * Hosts an HTML ad page in a web view and links it to native video playback and ad reporting.
 * loadAd installs a page client, creates a JsBridge whose callback handles the page's calls,
 * registers that bridge with the page and loads the ad URL. The page registers callback names for
 * video state, a playback-time target and visibility, and this class keeps them in fields. The
 * VideoListener methods and the visibility hooks later build JsEvent objects under those names and
 * send them back through dispatchEvent, which evaluates script on the handler's thread. The native
 * side plugs in through setJSVideoBridge and setOnAdsConvertListener, and detach drops those links
 * and the bridge callback.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.d.VideoListener;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ReportType;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;
import com.vivo.mobilead.web.AdWebViewClient;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends CommonWebView implements S2View, VideoListener {
   /**
    * Callback name the page registered for video state events; every VideoListener method except
    * the two buffering ones sends to it, and each does nothing while it is null.
    */
   private String eventCallback;
   /**
    * Callback name for the one-time notice sent once playback reaches completeTime;
    * requestVideoCallback2 sets it together with completeTime.
    */
   private String endCallback;
   /**
    * Callback name for visibility changes; loadAd clears it, so a newly loaded page must register
    * again before dispatchVisibility sends anything.
    */
   private String visibilityCallback;
   private JsVideoBridge jsVideoBridge;
   private JsBridge jsBridge;
   private AdsConvertListener adsConvertListener;
   /**
    * isPlaying returns this flag; within this class it is set to true only in onReceivedError and
    * in the failure branch of getAdsData2.
    */
   private boolean playing;
   /**
    * loaded and started must both be true for isReady: loaded is set when the page finishes
    * loading, and started once the ads data has been sent to the page.
    */
   private boolean loaded;
   private boolean started;
   /**
    * Makes the playback-time notice fire at most once per requestVideoCallback2 call.
    */
   private boolean endReported;
   /**
    * Last visibility computed by the hooks; it starts false, so the first true state is sent and
    * repeats of the same state are not.
    */
   private boolean visible;
   /**
    * Position, in the units onVideoProgress receives, at which the end callback fires; zero or
    * less turns the check off.
    */
   private long completeTime;
   /**
    * Created on the constructing thread, so dispatchEvent posts its scripts to that thread's
    * looper.
    */
   private Handler handler = new Handler();
   private String bridgeName = StringDecryptor.decodeAndDecrypt(new byte[]{}, 213);
   /**
    * Last position from onVideoProgress; it is -1 until the first progress update, so resume,
    * pause, completion or error events sent before then carry -1.
    */
   private long videoPosition = -1L;
   private String videoStateKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 202);
   private String bridgeHost = StringDecoder.decode(new byte[]{}, 187);

   public AdWebView(Context context, boolean flag) {
      super(context, flag);
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Shown only when visible, focused, window visible and attached.
      boolean nowVisible = this.getVisibility() == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && this.isAttachedToWindow();
      if(nowVisible != this.visible) {
         this.visible = nowVisible;
         this.dispatchVisibility(nowVisible);
      }

   }

   @Override
   public void onDetachedFromWindow() {
      // Once the view is detached, isAttachedToWindow is false, so the computed state is false and
      // a page that was visible is told it is now invisible.
      super.onDetachedFromWindow();
      boolean nowVisible = this.getVisibility() == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && this.isAttachedToWindow();
      if(nowVisible != this.visible) {
         this.visible = nowVisible;
         this.dispatchVisibility(nowVisible);
      }

   }

   /**
    * Sends a VISIBLE or INVISIBLE state to the page's visibility callback; with no callback
    * registered the change is dropped, while the caller has already updated visible, so the page
    * hears only about later changes.
    */
   private void dispatchVisibility(boolean isVisible) {
      if(this.visibilityCallback != null) {
         JsEvent event = new JsEvent();
         event.setCallbackName(this.visibilityCallback);
         event.setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, (new JsEvent.State(isVisible?JsEvent.Result.VISIBLE:JsEvent.Result.INVISIBLE)).toJson()));
         event.setKind(JsEvent.Kind.CALLBACK);
         this.dispatchEvent(event);
      }

   }

   public boolean isPlaying() {
      return this.playing;
   }

   /**
    * Both flags are needed because a page can finish loading without ever requesting the ads data.
    */
   public boolean isReady() {
      return this.loaded && this.started;
   }

   /**
    * Does nothing when adModel or its web info is null; otherwise it resets per-page state, wires
    * the client and bridge, and starts loading. The handlers capture adModel and reportTag, so
    * later page calls report against the ad passed here.
    */
   public void loadAd(final AdModel adModel, final String reportTag) {
      if(adModel != null && adModel.getWebInfo() != null) {
         // adModel.getAdInfo() is dereferenced here, so ad info must be present as well as web
         // info.
         this.isCookieAccess = adModel.getAdInfo().isCookieAccess();
         // Cleared so that isReady stays false until this page finishes loading; started is not
         // reset here.
         this.loaded = false;
         this.visibilityCallback = null;
         // Color 0 is fully transparent, so the views behind show through until the page draws.
         this.setBackgroundColor(0);
         this.setWebViewClient(new AdWebViewClient(this.getContext(), this, this, adModel.getClientParam(), false) {
            @Override
            public void onPageFinished(WebView webView, String url) {
               super.onPageFinished(webView, url);
               AdWebView.this.loaded = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
               super.onReceivedError(view, errorCode, description, failingUrl);
               AdWebView.this.playing = true;
               ErrorReporter.report(adModel, reportTag, 4, 2);
            }
         });
         this.jsBridge = new JsBridge();
         this.jsBridge.setCallback(new JsBridge.JsCallback() {
            @Override
            public void adsConvert2(final AdJsonInfo info) {
               // Bridge calls arrive off the UI thread, so the listener is invoked on the UI
               // thread instead.
               TaskRunner.runOnUiThread(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     JSONObject params = info.getParams();
                     
                     // A type of 0 reaches the listener as convertComplete true, and any other
                     // value gives false.
                     int type = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 224), 
                           params);
                     if(AdWebView.this.adsConvertListener != null) {
                        AdWebView.this.adsConvertListener.onConvert(type == 0, (new AdConfig()).setView(AdWebView.this));
                     }

                  }
               });
            }

            @Override
            public void closeWebview2(AdJsonInfo info) {
               TaskRunner.runOnUiThread(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     // Only the native video is released; the web view itself stays in place.
                     if(AdWebView.this.jsVideoBridge != null) {
                        AdWebView.this.jsVideoBridge.release();
                     }

                  }
               });
            }

            @Override
            public void getAdsData2(AdJsonInfo info) {
               // Stays false if building or parsing the JSON throws a JSONException, and the
               // FAILURE callback is then sent instead.
               boolean success = false;

               try {
                  String adsStr = "";
                  if(adModel.getWebInfo() != null) {
                     adsStr = adModel.getWebInfo().getAdsData();
                  }

                  JSONObject params = new JSONObject();
                  // The ads string is parsed and wrapped under a single key; an empty string
                  // throws JSONException, while a null string throws NullPointerException, which
                  // this catch does not handle and which reaches the catch in JsBridge.getAdsData,
                  // so no callback is sent.
                  params.put(StringDecoder.decode(new byte[]{}, 15), new JSONObject(adsStr));
                  // The callback name is taken from the info's URL field.
                  JsEvent jsEvent = (new JsEvent()).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, params)).setKind(JsEvent.Kind.CALLBACK).setCallbackName(info.getUrl());
                  AdWebView.this.dispatchEvent(jsEvent);
                  // Marks the ads data as delivered, which together with loaded makes isReady
                  // true.
                  AdWebView.this.started = true;
                  success = true;
               } catch (JSONException e) {
                  // Reported to the page as a failure below.
               }

               if(!success) {
                  // Sends FAILURE with no payload to the same callback name the success path would
                  // have used.
                  JsEvent jsEvent = (new JsEvent()).setEntry(new JsEvent.Entry(JsEvent.Channel.FAILURE, null)).setKind(JsEvent.Kind.CALLBACK).setCallbackName(info.getUrl());
                  AdWebView.this.dispatchEvent(jsEvent);
                  AdWebView.this.playing = true;
               }

            }

            @Override
            public void registerVisibilityStateChange2(AdJsonInfo info) {
               // A later registration replaces the earlier name, so only one visibility callback
               // is kept.
               AdWebView.this.visibilityCallback = info.getUrl();
            }

            @Override
            public void sendTrack2(AdJsonInfo info) {
               // Runs on the bridge thread without posting to the UI thread; it forwards a tag and
               // a nested object, as a string, to ReportUtil.
               JSONObject params = info.getParams();
               
               String tag = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 18), 
                     params);
               params = info.getParams();
               JSONObject param = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82), 
                     params);
               // An empty string when the nested object is absent, so the report always gets a
               // non-null parameter.
               String param2 = "";
               if(param != null) {
                  param2 = param.toString();
               }

               ReportUtil.report(adModel, ReportType.TRACK, reportTag, tag, param2, null, null);
            }

            @Override
            public void registerVideoStateChange2(AdJsonInfo info) {
               AdWebView.this.eventCallback = info.getUrl();
            }

            @Override
            public void requestVideoCallback2(AdJsonInfo info) {
               // Re-arms the one-time notice, so a new request can fire again even after an
               // earlier one already did.
               AdWebView.this.endReported = false;
               AdWebView.this.completeTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 236), info.getParams());
               AdWebView.this.endCallback = info.getUrl();
            }

            @Override
            public void setVideoState2(final AdJsonInfo info) {
               TaskRunner.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     JSONObject params = info.getParams();
                     
                     // State 0 pauses and state 1 plays the native video; -1 is the default passed
                     // for a missing key, and it, any other value or a null video bridge leaves
                     // playback untouched.
                     int state = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 201), 
                        params, -1);
                     if(state == 0) {
                        if(AdWebView.this.jsVideoBridge != null) {
                           AdWebView.this.jsVideoBridge.onPause();
                           return;
                        }
                     } else if(state == 1 && AdWebView.this.jsVideoBridge != null) {
                        AdWebView.this.jsVideoBridge.onPlay();
                        return;
                     }

                  }
               });
            }
         });
         // Registered before loadUrl because an added interface becomes visible to page script
         // only from the next page load.
         this.addJavascriptInterface(this.jsBridge, StringDecryptor.decodeAndDecrypt(new byte[]{}, 84));
         this.loadUrl(adModel.getWebInfo().getUrl());
      }
   }

   // Runs the event's script in the page on the handler's thread.
   public void dispatchEvent(final JsEvent event) {
      // Null events are ignored; toScript is called only when the posted task runs, so changes
      // made to the event before then are included.
      if(event != null) {
         this.handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
               // The result callback is null, so the script's return value is discarded.
               AdWebView.this.evaluateJavascript(StringDecoder.decode(new byte[]{}, 35) + event.toScript() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 88), null);
            }
         });
      }

   }

   @Override
   public void onVideoStart() {
      // Start and prepared events report position 0, while resume, pause, completion and error
      // events report the last progress position.
      if(this.eventCallback != null) {
         this.dispatchEvent((new JsEvent()).setKind(JsEvent.Kind.CALLBACK).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, (new JsEvent.Progress(JsEvent.Action.PLAYING, 0L)).toJson())).setCallbackName(this.eventCallback));
      }

   }

   @Override
   public void onVideoResume() {
      if(this.eventCallback != null) {
         this.dispatchEvent((new JsEvent()).setKind(JsEvent.Kind.CALLBACK).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, (new JsEvent.Progress(JsEvent.Action.PLAYING, this.videoPosition)).toJson())).setCallbackName(this.eventCallback));
      }

   }

   @Override
   public void onVideoPause() {
      if(this.eventCallback != null) {
         this.dispatchEvent((new JsEvent()).setKind(JsEvent.Kind.CALLBACK).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, (new JsEvent.Progress(JsEvent.Action.PAUSED, this.videoPosition)).toJson())).setCallbackName(this.eventCallback));
      }

   }

   @Override
   public void onVideoPrepared() {
      if(this.eventCallback != null) {
         this.dispatchEvent((new JsEvent()).setKind(JsEvent.Kind.CALLBACK).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, (new JsEvent.Progress(JsEvent.Action.READY, 0L)).toJson())).setCallbackName(this.eventCallback));
      }

   }

   @Override
   public void onVideoCompletion() {
      if(this.eventCallback != null) {
         this.dispatchEvent((new JsEvent()).setKind(JsEvent.Kind.CALLBACK).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, (new JsEvent.Progress(JsEvent.Action.COMPLETED, this.videoPosition)).toJson())).setCallbackName(this.eventCallback));
      }

   }

   @Override
   public void onVideoError(int errorEncodeType, int errorCode, String errorMsg) {
      // Errors go out on the SUCCESS channel with an ERROR action; the error type, code and
      // message are not passed to the page.
      if(this.eventCallback != null) {
         this.dispatchEvent((new JsEvent()).setKind(JsEvent.Kind.CALLBACK).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, (new JsEvent.Progress(JsEvent.Action.ERROR, this.videoPosition)).toJson())).setCallbackName(this.eventCallback));
      }

   }

   @Override
   public void onVideoProgress(long position, long duration) {
      // Stored before the callback check, so later pause or completion events have a position even
      // if no state callback was registered yet.
      this.videoPosition = position;
      if(this.eventCallback != null) {
         this.dispatchEvent((new JsEvent()).setKind(JsEvent.Kind.CALLBACK).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, (new JsEvent.Progress(JsEvent.Action.PLAYING, position)).toJson())).setCallbackName(this.eventCallback));
      }

      // Notify the page once when playback reaches the requested time.
      if(!this.endReported && this.endCallback != null && this.completeTime > 0L && position >= this.completeTime) {
         // Set before dispatching, so later updates skip the notice; with completeTime 15000,
         // positions 14000 send nothing, 15000 sends it and 16000 is skipped.
         this.endReported = true;
         this.dispatchEvent((new JsEvent()).setEntry(new JsEvent.Entry(JsEvent.Channel.SUCCESS, null)).setCallbackName(this.endCallback).setKind(JsEvent.Kind.CALLBACK));
      }

   }

   /**
    * Buffering events are not forwarded to the page.
    */
   @Override
   public void onVideoBuffering() {
   }

   @Override
   public void onVideoBufferingUpdate(int percent) {
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      boolean nowVisible = this.getVisibility() == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && this.isAttachedToWindow();
      if(nowVisible != this.visible) {
         this.visible = nowVisible;
         this.dispatchVisibility(nowVisible);
      }

   }

   @Override
   public void onWindowVisibilityChanged(int windowVisibility) {
      super.onWindowVisibilityChanged(windowVisibility);
      boolean nowVisible = this.getVisibility() == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && this.isAttachedToWindow();
      if(nowVisible != this.visible) {
         this.visible = nowVisible;
         this.dispatchVisibility(nowVisible);
      }

   }

   @Override
   public void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Uses the visibility argument rather than getVisibility(); changedView may be an ancestor,
      // in which case that ancestor's new visibility decides the result.
      boolean nowVisible = visibility == View.VISIBLE && this.hasWindowFocus() && this.getWindowVisibility() == View.VISIBLE && this.isAttachedToWindow();
      if(nowVisible != this.visible) {
         this.visible = nowVisible;
         this.dispatchVisibility(nowVisible);
      }

   }

   /**
    * Removes the view from its parent and cuts the links the page can reach: with a null bridge
    * callback, JsBridge ignores later page calls. Stored callback names and scripts already posted
    * to the handler are left in place.
    */
   public void detach() {
      ViewParent parent = this.getParent();
      if(parent instanceof ViewGroup) {
         ((ViewGroup)parent).removeView(this);
      }

      if(this.jsBridge != null) {
         this.jsBridge.setCallback(null);
      }

      this.jsVideoBridge = null;
      this.adsConvertListener = null;
   }

   public void setJSVideoBridge(JsVideoBridge jsVideoBridge) {
      this.jsVideoBridge = jsVideoBridge;
   }

   public void setOnAdsConvertListener(AdsConvertListener listener) {
      this.adsConvertListener = listener;
   }

   /**
    * convertComplete is true when the page sent type 0; the AdConfig carries this view.
    */
   public interface AdsConvertListener {
      void onConvert(boolean convertComplete, AdConfig adConfig);
   }

   /**
    * Native video controls driven by the page: setVideoState2 calls onPause or onPlay, and
    * closeWebview2 calls release.
    */
   public interface JsVideoBridge {
      void onPause();

      void onPlay();

      void release();
   }
}
