/*
 * Runs a full-screen reward video ad built from a virtual-view template. bindData reads the ad's
 * settings, binds the template's named views, and starts playback through initViews and
 * startVideo. The video listener then moves reward, countdown, stall and exposure state forward as
 * progress arrives. Template events come in through process, and layer and end-card actions come
 * in through callbacks; clicks either go to AdClickHelper.handleClick and are reported, or are
 * only reported. Shared flags such as rewardVerified, rewardReached, finished, played and
 * timerReady tie these paths together. Closing runs through handleClose or onVideoEnd to an end
 * card, a landing or completion page, or finishAd, which finishes the hosting Activity.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.dialog.detail.ExpandDialog;
import com.vivo.ad.model.AdAsset;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ClickInfo;
import com.vivo.ad.view.ReasonDialog;
import com.vivo.ad.view.reason.DialogListener;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.model.constant.ReportType;
import com.vivo.mobilead.model.AdViewProvider;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.nnative.NativeHelper;
import com.vivo.mobilead.d.VideoListener;
import com.vivo.mobilead.report.ReportContext;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.messages.ErrorMessages;
import com.vivo.mobilead.unified.base.template.ClickListener;
import com.vivo.mobilead.unified.base.template.data.ViewDataHelper;
import com.vivo.mobilead.unified.base.view.AdStateImageView;
import com.vivo.mobilead.unified.base.view.AdTextView;
import com.vivo.mobilead.unified.base.view.LottieAdView;
import com.vivo.mobilead.unified.base.template.widget.ProgressView;
import com.vivo.mobilead.unified.base.view.RatingView;
import com.vivo.mobilead.unified.base.view.AdImageLayer;
import com.vivo.mobilead.unified.base.view.AdPlayLayer;
import com.vivo.mobilead.unified.base.view.InfoDialog;
import com.vivo.mobilead.unified.base.view.overlay.AdWebCallback;
import com.vivo.mobilead.unified.base.view.overlay.NativeAdLayout;
import com.vivo.mobilead.unified.base.view.layer.AdLayer;
import com.vivo.mobilead.unified.base.view.layer.AdLayerCallbacks;
import com.vivo.mobilead.unified.base.view.layer.AdLayerItems;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdClickHelper;
import com.vivo.mobilead.util.AdFlagUtils;
import com.vivo.mobilead.util.AdImageUrlUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AppCleaner;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NumberUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.TimerManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

/**
 * Serves both as the template's event processor, registered in initViews, and as the click
 * listener given to the Lottie view. Both routes end in handleViewClick with the shared
 * clickListener callback, so click interception behaves the same way for either.
 */
public class RewardVideoView extends BaseAdView implements IEventProcessor, ClickListener {
   /**
    * Total video length in ms from the latest progress callback; handleVideoCompletion reads it
    * once the progress view has been released.
    */
   public long duration;
   public MediaListener mediaListener;
   public UnifiedVivoRewardVideoAdListener rewardListener;
   public ViewBase closeView;
   public ProgressView progressView;
   public AdTextView adTextView;
   private NativeText titleView;
   private NativeImage iconView;
   private NativeImage bannerView;
   private NativeText ctaView;
   private NativeText skipView;
   private NativeLine dividerView;
   public LottieAdView lottieView;
   public AdStateImageView stateImageView;
   public AdModel adData;
   public BackUrlInfo backUrlInfo;
   private ScheduledExecutorService pollExecutor;
   public String sourceAppend;
   /**
    * Limits the buffering report to one per view, however many stalls follow.
    */
   private boolean stuckReported;
   public int sourceType;
   /**
    * Value returned by the latest AdClickHelper.handleClick in handleViewClick; later click and
    * jump reports copy it into their config.
    */
   public int requestId;
   /**
    * Current window focus; onStateChanged loads the video only while focused and otherwise defers
    * the load through pendingResume.
    */
   private boolean windowFocused;
   public String adId;
   /**
    * Token read from the Lottie view in initViews and attached to click and show reports; it stays
    * null when the template has no Lottie view.
    */
   private String adToken;
   /**
    * Raw screen coordinates of the latest touch, written after each dispatch; handleLayerClick
    * sends them in place of the layer's own coordinates.
    */
   private int lastTouchX;
   private int lastTouchY;
   /**
    * Video URL stored by startVideo; it goes out with the stuck report and decides whether the
    * ad's exposure type is kept.
    */
   private String adSourceName;
   /**
    * Set when completion is first reported, so VIDEO_COMPLETE goes out only once; together with
    * finished it also picks the close reason texts.
    */
   public boolean played;
   // when the exposure is reported: 0 and 1 once playback runs, 2 on video start, 3 on first draw
   private int playState;
   /**
    * Set on a video error; it stops onResume from restarting playback and sends handleClose to the
    * layer instead of ending.
    */
   private boolean finished;
   private boolean appJumped;
   /**
    * True between onDialogShow and onDialogDismiss; onResume does nothing while it is set, so
    * playback stays paused under any dialog or layer.
    */
   public boolean dialogShowing;
   /**
    * Taken from flag bit 3 in bindData; when set, closing before the reward is verified pauses the
    * video and shows the layer instead of ending.
    */
   public boolean needsRewardCheck;
   /**
    * Records that a video load was put off until focus or a resume; onWindowFocusChanged or
    * onResume consumes and clears it.
    */
   private boolean pendingResume;
   private ReasonDialog dialog;
   /**
    * Progress position saved on a video error; onResume seeks back to it after reloading.
    */
   private long resumePosition;
   public long position;
   private boolean isDownloadAd;
   public boolean muted;
   /**
    * Set once the video has ended; from then on showCloseTip shows nothing.
    */
   private boolean finishing;
   /**
    * endCardError and endCardPlayed come from the end-card web callback; with an end-card delay,
    * the real end card is shown only if it loaded and had no error, and the preview card
    * otherwise.
    */
   private boolean endCardError;
   private boolean endCardPlayed;
   /**
    * Whether onRewardVerify has been sent; every path that sets it checks it first, so the
    * callback fires at most once per view.
    */
   public volatile boolean rewardVerified;
   /**
    * Set once progress passes rewardRatio percent or the video errors; handleClose uses it to
    * choose between ending at once and showing the layer.
    */
   private boolean rewardReached;
   public boolean interacted;
   /**
    * Percentage of the duration at which the reward threshold counts as reached; the default of 80
    * holds until bindData reads the ad's value.
    */
   private int rewardRatio;
   /**
    * Number of progress callbacks between stall checks; at zero or below, the stall check is
    * skipped.
    */
   private int rewardIntervalSec;
   /**
    * Whole seconds of playback that earn the reward; zero grants it as soon as the video starts.
    */
   private int rewardTimeSec;
   /**
    * tickCount counts progress callbacks and lastTickMs holds the position at the previous stall
    * check; together they detect a position that has stopped moving.
    */
   private int tickCount;
   private long lastTickMs;
   /**
    * Countdown start in seconds, the shorter of the video length and rewardTimeSec, set when the
    * video is prepared.
    */
   private int remainSeconds;
   /**
    * Bound to the main looper, so the delayed end card in showEndCard runs on the UI thread.
    */
   private Handler handler;
   /**
    * Seconds to wait before the final end card appears; at zero or below it is shown at once.
    */
   private long delayIntervalSec;
   // template events are ignored while false
   private boolean timerReady;
   /**
    * The template's mute action is ignored while this is false; stopPlayback sets it back to true.
    */
   private boolean muteToggleEnabled;
   /**
    * Keeps the VIDEO_START event to one report, even if the player starts again.
    */
   private boolean videoStartReported;
   /**
    * Whether the end card came from the video ending rather than from an intercepted click;
    * onEndCardCloseClick uses it to decide between resuming and finishing.
    */
   private boolean isEnded;
   /**
    * From the ad info; when false, initViews turns off the progress view's auto play.
    */
   private boolean autoPlay;
   /**
    * Exposure start time in ms, set by notifyAdShow or reportDelayedExposure; TimerManager uses it
    * as the key for schedule, notifyClick and cancel.
    */
   public long startTime;
   private AdClickHelper.Callback clickListener;
   private DialogInterface.OnShowListener showListener;
   private DialogInterface.OnDismissListener dismissListener;
   public VideoListener videoCallback;
   private DialogListener dialogListener;
   private ViewTreeObserver.OnPreDrawListener preDrawListener;
   private Context context;
   private AdViewProvider containerHolder;
   private int sceneType;
   /**
    * True only when the scene type is 45; it changes how end-card errors and clicks are handled.
    */
   private boolean isInterstitial;
   private InfoDialog infoDialog;
   /**
    * Layer shown when the viewer closes early; bindData replaces the default image layer with a
    * play layer when the ad asks for one.
    */
   private AdLayer<AdModel> adLayer;
   /**
    * Layout that owns the end card, the preview card and the default page, and has its own video
    * that onPause and onResume control.
    */
   public NativeAdLayout rewardLayer;

   /**
    * Only sets defaults and builds the listeners; bindData must run before playback or any report,
    * because most methods read adData.
    */
   public RewardVideoView(Context context, AdViewProvider holder, int sceneType) {
      super(context);
      isDownloadAd = false;
      muted = false;
      finishing = false;
      endCardError = false;
      endCardPlayed = false;
      rewardVerified = false;
      rewardReached = false;
      interacted = false;
      rewardRatio = 80;
      rewardIntervalSec = 5;
      rewardTimeSec = 30;
      tickCount = 0;
      lastTickMs = 0L;
      remainSeconds = 0;
      // Delayed end-card tasks are posted here, so they run on the main thread whichever thread
      // calls showEndCard.
      handler = new Handler(Looper.getMainLooper());
      delayIntervalSec = 0L;
      timerReady = false;
      muteToggleEnabled = true;
      videoStartReported = false;
      isEnded = false;
      autoPlay = true;
      startTime = 0L;
      clickListener = new AdClickHelper.Callback() {
         // Called when a click cannot be handled normally: download ads show the end card with the
         // video paused, and other ads open the completion page.
         @Override
         public void onFallback(AdModel ad) {
            if (isDownloadAd) {
               showEndCard(false, 1);
            } else {
               openCompletePage(false, 1);
            }
         }

         // Returns true after handling the click itself, so the helper does nothing further.
         // Download ads go to the end card first; app ads set appJumped and open the completion
         // page. For any other ad it returns false and the helper goes on.
         @Override
         public boolean shouldIntercept(AdModel ad) {
            if (isDownloadAd) {
               showEndCard(false, 1);
               return true;
            }
            if (ad.isAppAd()) {
               appJumped = true;
               openCompletePage(false, 1);
               return true;
            }
            AdExtra appInfo = ad.getAppInfo();
            if (isDownloadAd && appInfo != null && appInfo.getDownloadType() == 1) {
               showEndCard(false, 1);
               return true;
            }
            if (appInfo != null && appInfo.getDownloadType() == 1 && ad.isAppAd()
                  && !NumberUtils.isAppInstalled(RewardVideoView.this.context, appInfo.getPackageName())) {
               appJumped = true;
               openCompletePage(false, 1);
               return true;
            }
            return false;
         }
      };
      showListener = new DialogInterface.OnShowListener() {
         @Override
         public void onShow(DialogInterface dialogInterface) {
            onDialogShow();
         }
      };
      dismissListener = new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialogInterface) {
            onDialogDismiss();
         }
      };
      // Player callbacks that drive reward, countdown, stall detection and exposure; startVideo
      // installs it on the progress view.
      videoCallback = new VideoListener() {
         // Makes sure the near-end unlock is posted once, even though several progress ticks fall
         // inside the final 500 ms.
         public boolean nearEndHandled = false;
         public Runnable unlockRunnable = new Runnable() {
            @Override
            public void run() {
               enableEvents();
            }
         };

         // Treats the error as the end of playback: reward reached and finished are set, events
         // are re-enabled and the CTA is shown, so a close now goes to the layer rather than
         // ending.
         @Override
         public void onVideoError(int what, int extra, String message) {
            rewardReached = true;
            finished = true;
            enableEvents();
            showCtaText();
            MediaListener listener = mediaListener;
            if (listener != null) {
               listener.onVideoError(new VivoAdError(ErrorMessages.parseFailCode(what), message));
            }
            // Keeps the last position so onResume can seek back to it after a reload.
            ProgressView view = progressView;
            if (view != null) {
               resumePosition = view.getLastPosition();
            }
            // With no network, the reload is deferred through pendingResume until the next focus
            // gain.
            if (!AppCleaner.isConnected(RewardVideoView.this.getContext())) {
               pendingResume = true;
            }
            ErrorReporter.reportVideoError(adData, 1, sourceAppend, adId);
         }

         // Starts the countdown from remainSeconds with zero elapsed and opens the template event
         // gate, so taps are ignored until the video is ready.
         @Override
         public void onVideoPrepared() {
            updateRemainSeconds();
            updateCountdown(remainSeconds, 0L);
            enableEvents();
         }

         @Override
         public void onVideoCompletion() {
            handleVideoCompletion();
         }

         @Override
         public void onVideoPause() {
            MediaListener listener = mediaListener;
            if (listener != null) {
               listener.onVideoPause();
            }
         }

         @Override
         public void onVideoResume() {
            MediaListener listener = mediaListener;
            if (listener != null) {
               listener.onVideoPlay();
            }
         }

         // Runs on each start, including restarts: it hides the cover, notifies the media
         // listener, and may grant the reward and report exposure depending on playState.
         @Override
         public void onVideoStart() {
            ProgressView view = progressView;
            if (view != null) {
               view.hideCover();
            }
            MediaListener listener = mediaListener;
            if (listener != null) {
               listener.onVideoStart();
               mediaListener.onVideoPlay();
            }
            // Exposure type 0 reports onAdShow here; its exposure reports come later from the poll
            // through reportDelayedExposure.
            if (playState == 0) {
               UnifiedVivoRewardVideoAdListener rewardAdListener = rewardListener;
               if (rewardAdListener != null) {
                  rewardAdListener.onAdShow();
               }
            }
            // A reward time of zero grants the reward on the first start, without waiting for
            // progress.
            if (!rewardVerified && rewardTimeSec == 0) {
               rewardVerified = true;
               UnifiedVivoRewardVideoAdListener rewardAdListener = rewardListener;
               if (rewardAdListener != null) {
                  rewardAdListener.onRewardVerify();
               }
               showCtaText();
            }
            // The start report goes out on every start, while the VIDEO_START event below goes out
            // only once.
            ErrorReporter.reportVideoStart(adData, sourceAppend, adId, String.valueOf(ReportContext.Params.value));
            if (!videoStartReported) {
               videoStartReported = true;
               ReportUtil.reportEvent(adData, ReportType.VIDEO_START, sourceAppend, null);
            }
            // Exposure type 2 reports the full exposure at video start.
            if (playState == 2) {
               notifyAdShow();
            }
            showStartTip();
            // The poll fires the exposure for types 0 and 1 once the position moves past zero.
            startExposurePoll();
         }

         // Called with the position and total in ms. It stores both, closes events near the end,
         // checks for stalls, grants the reward by time, updates the countdown, and marks the
         // reward threshold by ratio.
         @Override
         public void onVideoProgress(long current, long total) {
            RewardVideoView view = RewardVideoView.this;
            view.position = current;
            view.duration = total;
            // In the last 500 ms, taps are blocked and then re-enabled 500 ms later; for example,
            // with a total of 30000, ticks from 29500 onward disable events.
            if (total - current <= 500L) {
               disableEvents();
               if (!nearEndHandled) {
                  nearEndHandled = true;
                  RewardVideoView.this.postDelayed(unlockRunnable, 500L);
               }
            }
            tickCount = tickCount + 1;
            // With rewardIntervalSec 5, the check runs on ticks 5, 10, 15 and so on. Positions of
            // 12000 and then 12400 differ by 400, which is under 1000, so the video is stopped as
            // stuck. Since lastTickMs starts at 0, a first check at a position under 1000 also
            // counts as stuck.
            if (rewardIntervalSec > 0 && tickCount % rewardIntervalSec == 0) {
               // the position has not moved since the last check: playback is stuck
               if (Math.abs(lastTickMs - current) < 1000L) {
                  // Ends the video with error code 40221 and the normal end flow, and returns so
                  // that this tick does no reward or countdown work.
                  stopPlayback();
                  MediaListener listener = mediaListener;
                  if (listener != null) {
                     listener.onVideoError(new VivoAdError(40221,
                           StringDecryptor.decode(new byte[]{}, 43)));
                  }
                  ProgressView progress = progressView;
                  if (progress != null) {
                     progress.stopVideo();
                  }
                  onVideoEnd(adData);
                  return;
               }
               lastTickMs = current;
            }
            // Integer seconds are compared: with rewardTimeSec 30, a position of 29999 gives 29
            // and does not count, while 30000 gives 30 and grants the reward.
            if (!rewardVerified && current / 1000L >= rewardTimeSec) {
               rewardVerified = true;
               UnifiedVivoRewardVideoAdListener listener = rewardListener;
               if (listener != null) {
                  listener.onRewardVerify();
               }
               showCtaText();
            }
            // The skip text shows remainSeconds minus the elapsed whole seconds; with 30 remaining
            // and a position of 12500, it shows 18.
            if (!rewardVerified) {
               updateCountdown(remainSeconds, current / 1000L);
            }
            // Adding one second marks the threshold slightly early: with a total of 20000 and
            // ratio 80, the test is current + 1000 > 16000, so 15500 qualifies. The skip countdown
            // appears if the reward is still pending, and the CTA otherwise.
            if (!rewardReached && (float) (current + 1000L) / total > rewardRatio / 100.0F) {
               rewardReached = true;
               if (rewardVerified) {
                  showCtaText();
               } else {
                  showSkipCountdown();
               }
            }
         }

         // Any non-zero state reloads the video, but only while the window has focus; otherwise
         // the load waits for onWindowFocusChanged.
         @Override
         public void onStateChanged(int state) {
            ProgressView view = progressView;
            if (view != null && state != 0) {
               if (windowFocused) {
                  view.loadVideo();
               } else {
                  pendingResume = true;
               }
            }
         }

         // Reports the first stall only, with the progress view's stuck time, or 0 when the view
         // is gone.
         @Override
         public void onVideoBuffering() {
            if (!stuckReported) {
               stuckReported = true;
               ProgressView view = progressView;
               long stuckTime = view == null ? 0L : view.getStuckTime();
               ErrorReporter.reportVideoStuck(adData, sourceAppend, adId, String.valueOf(ReportContext.Params.value), stuckTime, adSourceName);
            }
         }

         @Override
         public void onVideoBufferingUpdate(int percent) {
         }
      };
      // The reason dialog's listener, mapped to the same pause and resume pair used by the other
      // dialogs.
      dialogListener = new DialogListener() {
         @Override
         public void dismiss() {
            onDialogDismiss();
         }

         @Override
         public void onShow() {
            onDialogShow();
         }
      };
      // Runs once per attach: it removes itself on the first pre-draw, and for exposure type 3 it
      // reports the exposure there. It returns true so drawing goes ahead.
      preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
         @Override
         public boolean onPreDraw() {
            RewardVideoView.this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            if (playState == 3) {
               notifyAdShow();
            }
            return true;
         }
      };
      this.context = context;
      this.containerHolder = holder;
      this.sceneType = sceneType;
      if (sceneType == 45) {
         this.isInterstitial = true;
      }

      this.infoDialog = new InfoDialog(context);
      this.adLayer = new AdImageLayer(context);
      this.rewardLayer = new NativeAdLayout(context);
   }

   /**
    * Closes the template event gate; bindData and the near-end progress check call it.
    */
   private void disableEvents() {
      timerReady = false;
   }

   /**
    * Sends the full exposure: the listener callback, a fresh startTime stored as a view tag and on
    * the ad, the show report with the exposure type, and a SHOW exposure with the view's four
    * location values. When the poll calls it, this runs on the executor thread.
    */
   private void notifyAdShow() {
      UnifiedVivoRewardVideoAdListener listener = rewardListener;
      if (listener != null) {
         listener.onAdShow();
      }
      setTag(538120228, Long.valueOf(startTime = System.currentTimeMillis()));
      adData.setShowTime(startTime);
      adData.setStartTime(startTime);
      ErrorReporter.reportShow(adData, sourceAppend, adId, String.valueOf(ReportContext.Params.value), 1, adToken, playState);
      int[] location = ViewIdUtils.getViewLocation(this);
      ReportUtil.reportExposure(adData, ReportType.SHOW, location[0], location[1], location[2], location[3], sourceAppend, null);
      NativeHelper.notifyShown();
   }

   /**
    * Back-press hint, which shows nothing once the video has ended. It picks between two texts by
    * canClose, which is true when the CTA is visible or the end card is shown.
    */
   public void showCloseTip() {
      if (!finishing && getContext() != null) {
         showTip(canClose() ? StringDecryptor.decode(new byte[]{}, 180)
               : StringDecoder.decode(new byte[]{}, 186));
      }
   }

   /**
    * Switches the bar to its rewarded state: skip text and divider hidden, CTA shown. Each view
    * changes only if its visibility differs.
    */
   public void showCtaText() {
      ViewBase skip = skipView;
      if (skip != null && skip.getVisibility() != ViewBase.GONE) {
         skipView.setVisibility(ViewBase.GONE);
      }
      ViewBase divider = dividerView;
      if (divider != null && divider.getVisibility() != ViewBase.GONE) {
         dividerView.setVisibility(ViewBase.GONE);
      }
      ViewBase cta = ctaView;
      if (cta != null && cta.getVisibility() != ViewBase.VISIBLE) {
         ctaView.setVisibility(ViewBase.VISIBLE);
      }
   }

   public void showCloseView() {
      ViewBase view = closeView;
      if (view != null) {
         view.setVisibility(ViewBase.VISIBLE);
      }
   }

   /**
    * Shows the retention layer with a fresh action callback. The show and dismiss listeners route
    * through onDialogShow and onDialogDismiss, so the video pauses while the layer is up and
    * resumes when it closes.
    */
   public void showAdLayer() {
      adLayer.setActionCallback(new AdLayerCallbacks.ActionCallback() {
         @Override
         public void onAction(int action, AdLayerItems.Item item, ClickSource source) {
            AdModel ad = adData;
            // Action codes: 501 closes the ad, 502 resumes, 503 is an item click that needs an
            // item, 504 closes from the layer, and 505 is the layer button.
            switch (action) {
               case 501:
                  closeAd();
                  break;
               case 502:
                  onResume();
                  break;
               case 503:
                  if (ad != null && item != null) {
                     onLayerItemClick(item.getX(), item.getY(), action, adData, source);
                  }
                  break;
               case 504:
                  if (ad != null) {
                     closeFromLayer();
                  }
                  break;
               case 505:
                  if (ad != null) {
                     onLayerButtonClick(item.getX(), item.getY(), action, ad, source);
                  }
                  break;
               default:
                  break;
            }
         }
      });
      adLayer.bindDismissListener(dismissListener);
      adLayer.bindShowListener(showListener);
      adLayer.show();
   }

   /**
    * Shows skip text, divider and CTA together; it is used once the threshold is reached before
    * the reward is verified.
    */
   public void showSkipCountdown() {
      ViewBase skip = skipView;
      if (skip != null && skip.getVisibility() != ViewBase.VISIBLE) {
         skipView.setVisibility(ViewBase.VISIBLE);
      }
      ViewBase divider = dividerView;
      if (divider != null && divider.getVisibility() != ViewBase.VISIBLE) {
         dividerView.setVisibility(ViewBase.VISIBLE);
      }
      ViewBase cta = ctaView;
      if (cta != null && cta.getVisibility() != ViewBase.VISIBLE) {
         ctaView.setVisibility(ViewBase.VISIBLE);
      }
   }

   /**
    * Shows a fixed tip in the info dialog at each video start; nothing happens if the dialog is
    * missing.
    */
   public void showStartTip() {
      InfoDialog tipDialog = this.infoDialog;
      if (tipDialog == null) {
         return;
      }
      tipDialog.showText(StringDecoder.decode(new byte[]{}, 194));
   }

   /**
    * Lets children handle the touch first, then records its raw coordinates for handleLayerClick.
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      boolean handled = super.dispatchTouchEvent(event);
      lastTouchX = (int) event.getRawX();
      lastTouchY = (int) event.getRawY();
      return handled;
   }

   /**
    * The pre-draw listener is added on every attach and removed on detach, so the type-3 exposure
    * can fire again after a re-attach.
    */
   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      getViewTreeObserver().addOnPreDrawListener(preDrawListener);
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
   }

   /**
    * Gaining focus consumes a deferred load left by onStateChanged or a network error.
    */
   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      this.windowFocused = hasFocus;
      if (hasFocus) {
         ProgressView view = progressView;
         if (pendingResume && view != null) {
            view.loadVideo();
            pendingResume = false;
         }
      }
   }

   /**
    * Returns true for any event that has a view and a container, whether or not it is acted on,
    * and false otherwise. While the event gate is closed, such events are swallowed with no
    * action.
    */
   @Override
   public boolean process(EventData data) {
      if (data != null) {
         ViewBase mVB = data.mVB;
         if (mVB != null && data.mContainer != null) {
            if (!timerReady) {
               return true;
            }
            String action = mVB.getAction();
            int rawX = data.rawX;
            int rawY = data.rawY;
            int x = data.x;
            int y = data.y;
            String logText = StringDecryptor.decode(new byte[]{}, 58) + action + StringDecryptor.decode(new byte[]{}, 10) + data.mView.getVisibility() + StringDecoder.decode(new byte[]{}, 193) + data.mVB.decideFinalVisibility();
            VOpenLog.d(StringDecoder.decode(new byte[]{}, 92), logText);
            // One action name takes the full click path through handleViewClick and the click
            // helper; any other non-empty action is only reported as a click with type -1, which
            // the handling below may follow.
            boolean isLayerClick = StringDecryptor.decode(new byte[]{}, 157)
                  .equals(action);
            String actionData = "";
            if (isLayerClick) {
               boolean autoDL = data.mVB.isAutoDL();
               String clickData;
               // The click data comes from one key of the action parameter JSON; an empty
               // parameter or a parse failure leaves it empty.
               if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                  String actionParam = data.mVB.getActionParam();
                  if (!com.vivo.advv.TextUtils.isEmpty(actionParam)) {
                     try {
                        JSONObject object = new JSONObject(actionParam);
                        clickData = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 211), object);
                     } catch (Exception e) {
                        String message = "" + e.getMessage();
                        LogUtil.e(StringDecoder.decode(new byte[]{}, 82), message);
                        clickData = "";
                     }
                  } else {
                     clickData = "";
                  }
               } else {
                  clickData = "";
               }
               // Auto-download is taken from the view, and the tap's raw and local coordinates are
               // passed on with the CLICK source.
               handleViewClick(null, new AdConfig().setAutoDownload(autoDL).setRawX(rawX).setRawY(rawY).setX(x).setY(y)
                     .setClickSource(ClickSource.CLICK), clickData, this.adToken, clickListener);
            } else if (!com.vivo.advv.TextUtils.isEmpty(action)) {
               // Report-only path: the parsed click data stays empty if the JSON fails, and the
               // click is logged without opening anything.
               data.mVB.isAutoDL();
               if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                  try {
                     JSONObject object = new JSONObject(data.mVB.getActionParam());
                     actionData = JsonParserUtil.getString(StringDecoder.decode(new byte[]{},
                           59), object);
                  } catch (Exception e) {
                     String message = StringDecryptor.decode(new byte[]{}, 78) + e.getMessage();
                     LogUtil.e(StringDecryptor.decode(new byte[]{}, 146), message);
                  }
               }
               AdConfig config = new AdConfig().setRawX(rawX).setRawY(rawY).setX(x).setY(y).setRequestId(requestId)
                     .setSourceAppend(sourceAppend).setAdId(adId).setAdFormat(1).setClickSource(ClickSource.CLICK);
               AdModel ad = adData;
               String reportValue = String.valueOf(ReportContext.Params.value);
               String token = this.adToken;
               ErrorReporter.reportClick(ad, config, actionData, reportValue, StringDecryptor.decode(new byte[]{}, 185), -1, token);
            }
            // Banner action: opens the expand dialog only while the banner is visible, and always
            // returns here so that no later action is checked.
            if (StringDecryptor.decode(new byte[]{}, 189).equals(action)) {
               ViewBase banner = bannerView;
               if (banner != null && banner.getVisibility() == ViewBase.VISIBLE) {
                  float margin = 0.0F;
                  int gravity;
                  if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                     gravity = 17;
                     try {
                        JSONObject object = new JSONObject(data.mVB.getActionParam());
                        int align = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 231), object);
                        // Alignment maps to Android Gravity values: 2 becomes 80 (bottom), 3
                        // becomes 48 (top), and 1, any other value or no parameter becomes 17
                        // (center). A parse error keeps 17 and a zero margin.
                        if (align != 1) {
                           if (align == 2) {
                              gravity = 80;
                           } else if (align == 3) {
                              gravity = 48;
                           } else {
                              gravity = 17;
                           }
                        } else {
                           gravity = 17;
                        }
                        margin = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 123), object);
                     } catch (Exception e) {
                        String message = StringDecryptor.decode(new byte[]{}, 48) + e.getMessage();
                        LogUtil.e(StringDecoder.decode(new byte[]{}, 229), message);
                     }
                  } else {
                     gravity = 17;
                  }
                  // The dialog uses the shared show and dismiss listeners, so playback pauses
                  // while it is open.
                  new ExpandDialog(context).setAdData(adData).setSource(sourceAppend).setShowListener(showListener).setDismissListener(dismissListener).show(gravity, margin);
               }
               return true;
            }
            // Play and pause actions look up the progress view by name in the container's tree
            // instead of using the field.
            if (StringDecoder.decode(new byte[]{}, 40).equals(action)) {
               ViewBase virtualView = data.mContainer.getVirtualView();
               if (virtualView != null) {
                  ViewBase base = virtualView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 66));
                  if (base instanceof ProgressView) {
                     ((ProgressView) base).playVideo();
                  }
               }
            } else if (StringDecoder.decode(new byte[]{}, 70).equals(action)) {
               ViewBase virtualView = data.mContainer.getVirtualView();
               if (virtualView != null) {
                  ViewBase base = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 78));
                  if (base instanceof ProgressView) {
                     ((ProgressView) base).pauseVideo();
                  }
               }
            }
            // The mute action flips muted and passes the new value to the player. The state image
            // shows its first frame when muted and its second when not, matching setMute.
            if (StringDecoder.decode(new byte[]{}, 0).equals(action)) {
               if (!muteToggleEnabled) {
                  return true;
               }
               ViewBase virtualView = data.mContainer.getVirtualView();
               if (virtualView != null) {
                  ViewBase base = virtualView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 205));
                  if (base instanceof ProgressView) {
                     ((ProgressView) base).setMute(muted ^= true);
                     ViewBase stateBase = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 250));
                     if (stateBase instanceof AdStateImageView) {
                        AdStateImageView stateView = (AdStateImageView) stateBase;
                        if (muted) {
                           stateView.showFirstFrame();
                        } else {
                           stateView.showSecondFrame();
                        }
                     }
                  }
               }
            } else if (StringDecryptor.decode(new byte[]{}, 199).equals(action)) {
               // Two actions open the reason dialog, with types 1 and 0; both report the dialog
               // first.
               ErrorReporter.reportDialogShow(adData, sourceAppend);
               showReasonDialog(1);
            } else if (StringDecoder.decode(new byte[]{}, 25).equals(action)) {
               ErrorReporter.reportDialogShow(adData, sourceAppend);
               showReasonDialog(0);
            } else if (StringDecryptor.decode(new byte[]{}, 56).equals(action)) {
               VOpenLog.w(StringDecryptor.decode(new byte[]{}, 67),
                     StringDecryptor.decode(new byte[]{}, 210));
               // Close goes through handleClose, which may end the video or pause it and show the
               // layer, depending on the reward state.
               onCloseClick();
            } else if (StringDecryptor.decode(new byte[]{}, 21).equals(action)) {
               VOpenLog.w(StringDecryptor.decode(new byte[]{}, 53),
                     StringDecoder.decode(new byte[]{}, 250));
               onEndCardCloseClick();
            }
            return true;
         }
      }
      return false;
   }

   @Override
   public void setMediaListener(MediaListener listener) {
      mediaListener = listener;
   }

   @Override
   public void setMute(boolean muted) {
      this.muted = muted;
      if (stateImageView != null) {
         if (muted) {
            stateImageView.showFirstFrame();
         } else {
            stateImageView.showSecondFrame();
         }
      }
      ProgressView view = progressView;
      if (view != null) {
         view.setMute(this.muted);
      }
   }

   @Override
   public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
      rewardListener = listener;
   }

   /**
    * Polls every 100 ms on a single-thread executor until the player position is above zero. It
    * then fires the exposure for type 0 or 1 and shuts itself down. Each video start creates a new
    * executor and replaces the field.
    */
   private void startExposurePoll() {
      (pollExecutor = new ScheduledThreadPoolExecutor(1)).scheduleAtFixedRate(new SafeRunnable() {
         @Override
         public void safelyRun() {
            ProgressView view = progressView;
            // The live player position is used when the view exists, and the last progress
            // position otherwise.
            if ((view == null ? (int) position : view.getCurrentPosition()) > 0) {
               if (playState == 0) {
                  reportDelayedExposure();
               }
               if (playState == 1) {
                  notifyAdShow();
               }
               pollExecutor.shutdown();
            }
         }
      }, 0L, 100L, TimeUnit.MILLISECONDS);
   }

   /**
    * Closing the ad by itself reports a plain close, not an end-card close.
    */
   private void closeAd() {
      finishAd(false);
   }

   /**
    * Opens the template event gate, from prepare, from an error, or 500 ms after the near-end
    * lock.
    */
   private void enableEvents() {
      timerReady = true;
   }

   /**
    * Grants the reward if it was still pending. It returns true only when this call set the flag
    * and a listener was there to be told; an earlier grant returns false.
    */
   private boolean verifyReward() {
      boolean verified = this.rewardVerified;
      boolean notified = false;
      if (!verified) {
         this.rewardVerified = true;
         UnifiedVivoRewardVideoAdListener listener = rewardListener;
         if (listener != null) {
            listener.onRewardVerify();
            notified = true;
         }
         showCtaText();
      }
      return notified;
   }

   /**
    * Closing counts as allowed once the CTA is visible, which follows the reward or an error, or
    * once the end card is showing.
    */
   private boolean canClose() {
      ViewBase cta = ctaView;
      if (cta != null && cta.getVisibility() == ViewBase.VISIBLE) {
         return true;
      }
      if (rewardLayer.isEndCardShown()) {
         return true;
      }
      return false;
   }

   /**
    * With the reward check on, a verified reward closes at once and an unverified one pauses and
    * shows the layer. Without it, a verified reward or an early close, before the threshold and
    * with no error, ends the video normally. Otherwise it pauses and shows the layer.
    */
   private void handleClose() {
      if (this.needsRewardCheck) {
         if (this.rewardVerified) {
            this.closeAd();
         } else {
            ProgressView view = this.progressView;
            if (view != null) {
               view.pauseVideo();
            }

            this.showAdLayer();
         }
      } else if (this.rewardVerified) {
         this.stopPlayback();
         this.onVideoEnd(adData);
      } else if (!this.rewardReached && !this.finished) {
         this.stopPlayback();
         this.onVideoEnd(adData);
      } else {
         ProgressView view = this.progressView;
         if (view != null) {
            view.pauseVideo();
         }

         this.showAdLayer();
      }
   }

   /**
    * Exposure for type 0 once the video is moving: a start report, then the exposure either at
    * once or after the ad's exposure delay through TimerManager, keyed by the new startTime.
    */
   private void reportDelayedExposure() {
      AdInfo adInfo = adData.getAdInfo();
      ErrorReporter.reportShowStart(adData, sourceAppend, adId, String.valueOf(ReportContext.Params.value), 1, adToken);
      if (adInfo != null && adInfo.getExposureDelay() != 0) {
         long delay = adInfo.getExposureDelay();
         long wait;
         // The wait is the delay minus 100, floored at 0: a delay of 500 gives 400, and 60 gives 0
         // but still goes through the timer.
         if (delay == 0L || (wait = delay - 100L) <= 0L) {
            wait = 0L;
         }
         setTag(538120228, Long.valueOf(startTime = System.currentTimeMillis()));
         adData.setShowTime(startTime);
         adData.setStartTime(startTime);
         AdLayer<AdModel> layer = this.adLayer;
         if (layer instanceof AdPlayLayer) {
            ((AdPlayLayer) layer).setStartTime(startTime);
         }
         // The scheduled task sends the same pair of exposure reports as the no-delay branch, with
         // the view's location taken when it fires.
         TimerManager.getInstance().schedule(startTime, new SafeRunnable() {
            @Override
            public void safelyRun() {
               ErrorReporter.reportExposure(adData, sourceAppend, adId, String.valueOf(ReportContext.Params.value), 1, adToken, -1);
               int[] location = ViewIdUtils.getViewLocation(RewardVideoView.this);
               ReportUtil.reportExposure(adData, ReportType.SHOW, location[0], location[1], location[2], location[3], sourceAppend, null);
            }
         }, wait, adData);
      } else {
         ErrorReporter.reportExposure(adData, sourceAppend, adId, String.valueOf(ReportContext.Params.value), 1, adToken, -1);
         int[] location = ViewIdUtils.getViewLocation(this);
         ReportUtil.reportExposure(adData, ReportType.SHOW, location[0], location[1], location[2], location[3], sourceAppend, null);
      }
   }

   /**
    * Natural end of the video: it grants the reward if still pending, notifies the media listener,
    * reports completion with position and length, sends VIDEO_COMPLETE once, then stops and runs
    * the end flow.
    */
   public void handleVideoCompletion() {
      if (!rewardVerified) {
         rewardVerified = true;
         UnifiedVivoRewardVideoAdListener listener = rewardListener;
         if (listener != null) {
            listener.onRewardVerify();
         }
         showCtaText();
      }

      MediaListener listener = mediaListener;
      if (listener != null) {
         listener.onVideoCompletion();
      }

      ProgressView progress = this.progressView;
      // Falls back to the last progress values when the progress view has been released.
      int current = progress == null ? (int) this.position : progress.getCurrentPosition();
      int total = progress == null ? (int) this.duration : progress.getDuration();
      ErrorReporter.reportVideoComplete(this.adData, current, total, 1, this.sourceAppend, this.adId);
      if (!this.played) {
         played = true;
         ReportUtil.reportEvent(this.adData, ReportType.VIDEO_COMPLETE, this.sourceAppend, null);
      }

      stopPlayback();
      onVideoEnd(this.adData);
   }

   public void hideInfoDialog() {
      InfoDialog tipDialog = this.infoDialog;
      if (tipDialog != null) {
         tipDialog.hide();
      }
   }

   public void onCloseClick() {
      handleClose();
   }

   /**
    * Dismissing any bound dialog or layer clears the flag and resumes playback, unless the video
    * has finished.
    */
   public void onDialogDismiss() {
      dialogShowing = false;
      onResume();
   }

   public void closeFromLayer() {
      closeAd();
   }

   /**
    * Showing a dialog or layer sets the flag and pauses both players.
    */
   public void onDialogShow() {
      dialogShowing = true;
      onPause();
   }

   /**
    * Close on the end card. If it was opened mid-video for a download ad, video and animation
    * resume and the end card hides. Otherwise the ad finishes with an end-card close. Errors are
    * logged, not thrown.
    */
   public void onEndCardCloseClick() {
      try {
         if (!isEnded && isDownloadAd) {
            LottieAdView lottie = lottieView;
            if (lottie != null) {
               lottie.resume();
            }
            ProgressView view = this.progressView;
            if (view != null) {
               view.resumeVideo();
            }
            showCloseView();
            this.rewardLayer.hideEndCard();
         } else {
            LottieAdView lottie = lottieView;
            if (lottie != null) {
               lottie.stop();
            }
            finishAd(true);
            ErrorReporter.reportCloseClick(this.adData, this.sourceAppend);
         }
      } catch (Exception e) {
         String message = StringDecryptor.decode(new byte[]{}, 45) + e.getMessage();
         LogUtil.e(StringDecoder.decode(new byte[]{}, 246), message);
      }
   }

   public void hideCloseView() {
      ViewBase view = this.closeView;
      if (view != null) {
         view.setVisibility(ViewBase.GONE);
      }
   }

   /**
    * Stops the player and the exposure poll, and can be called more than once. The progress view
    * keeps its field, unlike releaseVideoView, and any exception from the executor shutdown is
    * swallowed.
    */
   public void stopPlayback() {
      muteToggleEnabled = true;
      hideInfoDialog();
      ProgressView view = this.progressView;
      if (view != null) {
         view.releaseVideo();
      }
      try {
         ScheduledExecutorService executor = this.pollExecutor;
         if (executor != null) {
            executor.shutdown();
         }
      } catch (Exception e) {
      }
   }

   /**
    * Releases the player, hides it and drops the field, so later reads fall back to the stored
    * position and duration.
    */
   public void releaseVideoView() {
      ProgressView view = this.progressView;
      if (view != null) {
         view.releaseVideo();
         view.setVisibility(ViewBase.GONE);
         this.progressView = null;
      }
   }

   /**
    * A 45000 ms video with rewardTimeSec 30 gives 30, and a 20000 ms video gives 20; nothing
    * changes if the progress view is missing.
    */
   private void updateRemainSeconds() {
      ProgressView view = progressView;
      if (view != null) {
         remainSeconds = Math.min(view.getDuration() / 1000, rewardTimeSec);
      }
   }

   /**
    * Reports the Lottie view's accelerometer readings, or zeros without one, then stops playback,
    * cancels the timer keyed by startTime, destroys the layer's video and the view provider.
    */
   @Override
   public void onDestroy() {
      LottieAdView lottie = lottieView;
      double x;
      double y;
      double z;
      if (lottie != null) {
         x = lottie.getAccelX();
         y = lottieView.getAccelY();
         z = lottieView.getAccelZ();
      } else {
         x = 0.0;
         y = 0.0;
         z = 0.0;
      }
      ErrorReporter.reportSensorData(adData, sourceAppend, x, y, z);
      stopPlayback();
      TimerManager.getInstance().cancel(startTime);
      rewardLayer.destroyVideo();
      AdViewProvider holder = containerHolder;
      if (holder != null) {
         holder.destroy();
      }
   }

   /**
    * Back never closes the ad here; it only shows the close tip.
    */
   @Override
   public void onBackPressed() {
      this.showCloseTip();
   }

   /**
    * Pauses both the main player and the layer's video, and mutes the layer so it stays silent
    * while paused.
    */
   @Override
   public void onPause() {
      ProgressView view = progressView;
      if (view != null) {
         view.pauseVideo();
      }

      rewardLayer.pauseVideo();
      rewardLayer.setVideoMute(true);
   }

   /**
    * Does nothing while a dialog is up or after a video error. A deferred reload releases the
    * player and seeks to the saved position. If the layer is active, the layer resumes with the
    * current mute state instead of the main video.
    */
   @Override
   public void onResume() {
      if (!dialogShowing && !finished) {
         ProgressView view = progressView;
         if (pendingResume && view != null) {
            pendingResume = false;
            view.releaseVideo();
            view.seekTo(resumePosition);
         }

         if (!rewardLayer.isActive()) {
            if (view != null) {
               view.resumeVideo();
            }
         } else {
            rewardLayer.resume();
            rewardLayer.setVideoMute(muted);
         }
      }
   }

   /**
    * Shows the end card, pausing the video unless it already ended. With a delay, a preview or
    * loaded card is shown first and the final card is posted after delayIntervalSec seconds (3
    * gives 3000 ms). The close view is hidden either way.
    */
   private void showEndCard(boolean ended, int reason) {
      try {
         this.isEnded = ended;
         if (!ended) {
            ProgressView view = progressView;
            if (view != null) {
               view.pauseVideo();
            }
         }
         LottieAdView lottie = lottieView;
         if (lottie != null) {
            lottie.pause();
         }
         NativeAdLayout layer = rewardLayer;
         if (layer != null) {
            if (delayIntervalSec > 0L) {
               if (!endCardError && endCardPlayed) {
                  layer.showEndCard();
               } else {
                  layer.showPreviewCard();
               }
               hideCloseView();
               rewardLayer.prepareEndCard();
               rewardLayer.setEndReason(reason);
               handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     rewardLayer.showEndCard();
                  }
               }, delayIntervalSec * 1000L);
            } else {
               hideCloseView();
               rewardLayer.prepareEndCard();
               rewardLayer.setEndReason(reason);
               rewardLayer.showEndCard();
            }
         }
      } catch (Exception e) {
         String message = StringDecoder.decode(new byte[]{}, 178) + e.getMessage();
         LogUtil.e(StringDecoder.decode(new byte[]{}, 114), message);
      }
   }

   /**
    * Opens the completion page with the current position. The end section is shown only for a
    * click path, when not fromEnd, after the video has finished or played through. The reason text
    * changes when it played without an error.
    */
   private void openCompletePage(boolean fromEnd, int reason) {
      String defaultText = StringDecoder.decode(new byte[]{}, 138);
      boolean showEnd = !fromEnd && (finished || played);
      String reasonText = played && !finished ? StringDecryptor.decode(new byte[]{}, 142) : defaultText;
      ProgressView view = progressView;
      int current = view == null ? (int) this.position : view.getCurrentPosition();
      NumberUtils.showCompletePage(context, adData, false, false, backUrlInfo, sourceAppend, -1, 1, sourceType, showEnd, reasonText, current, fromEnd, reason);
   }

   /**
    * Tells the listener the ad closed, reports the close with the current position, or 0 when the
    * player is gone, and a code that depends on fromEndCard. It then cancels the timer, stops
    * playback and finishes the Activity if the context is one.
    */
   public void finishAd(boolean fromEndCard) {
      UnifiedVivoRewardVideoAdListener listener = rewardListener;
      if (listener != null) {
         listener.onAdClose();
      }
      ProgressView view = progressView;
      int current;
      if (view == null) {
         current = 0;
      } else {
         current = view.getCurrentPosition();
      }
      if (!fromEndCard) {
         ErrorReporter.reportClose(adData, sourceAppend, adId, 1, current, 7);
      } else {
         String defaultText = StringDecoder.decode(new byte[]{}, 129);
         String reasonText = played && !finished ? StringDecoder.decode(new byte[]{}, 4) : defaultText;
         ErrorReporter.reportCloseWithReason(adData, sourceAppend, adId, -1, current, 16, reasonText, -1, null);
      }
      TimerManager.getInstance().cancel(startTime);
      stopPlayback();
      Context ctx = getContext();
      if (ctx instanceof Activity) {
         ((Activity) ctx).finish();
      }
   }

   /**
    * Finds title, icon and banner inside the title box. When there is no cached icon, the title
    * gets the brand in front, cut to 4 characters for Chinese text or 8 otherwise; for example,
    * "Examplebrand" becomes "Exampleb" plus the title.
    */
   private void bindTitleViews(ViewBase root, AdModel ad, Context context) {
      ViewBase titleBox = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 215));
      if (titleBox != null) {
         ViewBase titleBase = titleBox.findViewBaseByName(StringDecoder.decode(new byte[]{}, 36));
         if (titleBase instanceof NativeText) {
            this.titleView = (NativeText) titleBase;
         }

         ViewBase iconBase = titleBox.findViewBaseByName(StringDecoder.decode(new byte[]{}, 146));
         if (iconBase instanceof NativeImage) {
            this.iconView = (NativeImage) iconBase;
         }
      }

      String brand = ad.getBrandName();
      String title = ad.getTitle();
      if (title == null) {
         title = "";
      }

      Bitmap icon = FileCache.getInstance().getBitmap(ad.getIconUrl());
      if (icon == null && !TextUtils.isEmpty(brand)) {
         if (ClickReporter.isChineseText(brand)) {
            if (brand.length() > 4) {
               brand = brand.substring(0, 4);
            }
         } else if (brand.length() > 8) {
            brand = brand.substring(0, 8);
         }

         title = brand + title;
      }

      this.setTitleAndIcon(title, icon);
      ViewBase bannerBase = null;
      if (titleBox != null) {
         bannerBase = titleBox.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 156));
      }

      if (bannerBase instanceof NativeImage) {
         NativeImage image = (NativeImage) bannerBase;
         bannerView = image;
         // The banner gets a built-in drawable only when the template gave it no source.
         if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
            image.setImageDrawable(BitmapUtils.getDrawable(context,
                  StringDecryptor.decode(new byte[]{}, 105)), true);
         }
      }

      this.rewardLayer.setImageAndText(title, icon);
   }

   /**
    * Entry point that must come first. The ad must not be null, since its id is read before any
    * check. It copies the ad's settings into fields, builds the views, starts the video, and then
    * sets up the end-card layout.
    */
   @Override
   public void bindData(AdModel ad, BackUrlInfo backUrlInfo, String sourceAppend, int sourceType, int renderType, boolean muted) {
      this.adData = ad;
      this.backUrlInfo = backUrlInfo;
      this.sourceAppend = sourceAppend;
      this.adId = ad.getAdId();
      this.sourceType = sourceType;
      this.isDownloadAd = AdUtils.isDownloadAd(ad);
      this.muted = muted;
      boolean needCheck = true;

      if (ad != null) {
         if (ad.getAdInfo() != null && this.context != null) {
            // Layer type 1 with a style other than 1 gets the play layer built from the layer
            // config; everything else gets the image layer.
            if (ad.getAdInfo().getLayerType() == 1 && ad.getAdInfo().getLayerStyle() != 1) {
               this.adLayer = new AdPlayLayer(this.context, ad.getAdInfo().getLayerConfig());
            } else {
               this.adLayer = new AdImageLayer(this.context);
            }
            // When the ad has AdInfo, its mute flag replaces the muted argument.
            this.muted = ad.getAdInfo().isMute();
         }

         AdLayer<AdModel> layer = this.adLayer;
         if (layer != null) {
            layer.setData(ad);
         }
      }

      // Events stay off until onVideoPrepared or an error opens them, so early taps are ignored.
      this.disableEvents();

      AdInfo adInfo = ad.getAdInfo();
      if (adInfo != null) {
         // The reward check is on only when NumberUtils.getBit returns 1 for bit 3 of the flags.
         if (NumberUtils.getBit(adInfo.getFlags(), 3) != 1) {
            needCheck = false;
         }

         this.needsRewardCheck = needCheck;
         this.rewardRatio = adInfo.getRewardRatio();
         this.rewardIntervalSec = adInfo.getCheckInterval();
         adInfo.getCloseDelay();
         this.rewardTimeSec = adInfo.getRewardTime();
         this.delayIntervalSec = adInfo.getEndCardDelay();
         this.autoPlay = adInfo.isAutoPlay();
         // This value can still be reset to 0 by startVideo, which runs inside initViews below.
         this.playState = adInfo.getExposureType();
         this.muted = adInfo.isMute();
      }

      this.rewardLayer.setAdData(ad, sourceAppend, backUrlInfo, sourceType, renderType);
      // initViews already starts the video, before the download, interstitial and mute settings
      // below reach the layout.
      this.initViews(ad, null, this.context);
      this.rewardLayer.setDownloadAd(this.isDownloadAd);
      this.rewardLayer.setInterstitial(this.isInterstitial);
      this.rewardLayer.setVideoMute(this.muted);
      ProgressView view = this.progressView;
      if (view != null) {
         view.setMute(this.muted);
      }

      this.rewardLayer.setVideoListener(new AdWebCallback() {
         private boolean errorReported = false;

         // Interstitial mode only clears interacted. Otherwise the end card is marked as failed,
         // which brings back the preview card, and the failure is reported once.
         @Override
         public void onError(String message) {
            if (isInterstitial) {
               interacted = false;
            } else {
               endCardError = true;
               if (!errorReported) {
                  AdModel currentAd = RewardVideoView.this.adData;
                  String source = sourceAppend;
                  ErrorReporter.reportEvent(currentAd, StringDecoder.decode(new byte[]{}, 220), source, "");
                  errorReported = true;
               }
            }
         }

         // A loaded end card lets a delayed showEndCard display the real card instead of the
         // preview.
         @Override
         public void onLoaded() {
            interacted = true;
            endCardPlayed = true;
         }

         // End-card clicks are reported and passed to the listener only in interstitial mode, with
         // -999 for the unknown coordinates.
         @Override
         public void onClick(int type, boolean autoDownload, ClickSource source) {
            if (isInterstitial) {
               AdConfig config = new AdConfig().setRawX(-999).setRawY(-999).setX(-999).setY(-999)
                     .setSecondaryMetric(0.0).setPrimaryMetric(0.0).setClickArea(6).setClickMode(1).setClickSource(source);
               RewardVideoView.this.reportJumpClick(config, false, "", -1);
               UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
               if (listener != null) {
                  listener.onAdClick();
               }
            }
         }

         @Override
         public void onClosed() {
         }
      });
      this.rewardLayer.render();
   }

   /**
    * Runs only while the Activity is alive. A link type of 2 turns on handler jump. The click uses
    * the last touch position, goes to the helper with no interception callback, and is reported
    * with type -2.
    */
   private void handleLayerClick(AdConfig config) {
      Context ctx = this.getContext();
      if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
         boolean jump = config.linkType == 2;
         config.setSourceAppend(this.sourceAppend).setAdId(this.adId).setBackUrlInfo(this.backUrlInfo).setAdFormat(1).setSourceType(this.sourceType)
               .setRawX(this.lastTouchX).setRawY(this.lastTouchY).setPrimaryMetric(0.0).setSecondaryMetric(0.0).setHandlerJump(jump);
         this.adData.markClicked();
         AdClickHelper.handleClick(ctx, this.adData, config);
         this.reportJumpClick(config, false, StringDecryptor.decode(new byte[]{}, 251), -2);
      }
   }

   /**
    * Binds the template's named views, then registers for events, adds the container and starts
    * the video. Binding needs the container view to be an IContainer, and the event and start
    * steps need the provider's VafContext. The params blocks run only when params is given, which
    * bindData never does.
    */
   private void initViews(AdModel ad, AdParams params, Context context) {
      if (params != null) {
         this.sourceAppend = params.getSourceAppend();
      }

      if (params != null) {
         params.getVideoPolicy();
      }

      View view = this.containerHolder.getContainerView();
      if (view instanceof IContainer) {
         ViewBase virtualView = ((IContainer) view).getVirtualView();
         if (virtualView != null) {
            ViewBase closeBase = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 205));
            closeView = closeBase;
            if (closeBase != null) {
               closeBase.setVisibility(ViewBase.VISIBLE);
            }

            this.rewardLayer.bindViews(this, virtualView);
            ViewBase videoBase = virtualView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 213));
            if (videoBase instanceof ProgressView) {
               ProgressView video = (ProgressView) videoBase;
               this.progressView = video;
               video.setScaleToFit(true);
               AdAsset asset = ad.getVideo();
               if (asset != null) {
                  video.setVideoWidth(asset.getVideoWidth());
                  video.setVideoHeight(asset.getVideoHeight());
               }

               video.setCoverUrl(ad.getCoverUrl());
               video.setScaleType(ad.getScaleType());
               // Auto play is only ever switched off here, so the player's own default holds when
               // the ad allows auto play.
               if (!this.autoPlay) {
                  video.setAutoPlay(false);
               }

               video.setShowLoading(true);
               video.setMute(this.muted);
            }

            // The mute state image is used only for ad style 4; for any other style it is hidden.
            int showState = AdImageUrlUtils.getAdStyle(ad) == 4 ? 1 : 0;
            ViewBase stateBase = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 152));
            if (stateBase instanceof AdStateImageView) {
               AdStateImageView stateView = this.stateImageView = (AdStateImageView) stateBase;
               if (showState != 0) {
                  String firstPath = stateView.getFirstSource();
                  String secondPath = this.stateImageView.getSecondSource();
                  // Falls back to built-in frame paths when either template source is empty.
                  // Frames are set only if both bitmaps load; otherwise the image keeps what it
                  // had.
                  if (com.vivo.advv.TextUtils.isEmpty(firstPath) || com.vivo.advv.TextUtils.isEmpty(secondPath)) {
                     firstPath = StringDecoder.decode(new byte[]{}, 48);
                     secondPath = StringDecryptor.decode(new byte[]{}, 247);
                  }

                  Bitmap firstIcon = BitmapUtils.loadBitmap(context, firstPath);
                  Bitmap secondIcon = BitmapUtils.loadBitmap(context, secondPath);
                  if (firstIcon != null && secondIcon != null) {
                     this.stateImageView.setFrames(new Bitmap[]{firstIcon, secondIcon});
                  }

                  if (this.muted) {
                     this.stateImageView.showFirstFrame();
                  } else {
                     this.stateImageView.showSecondFrame();
                  }
               } else {
                  stateBase.setVisibility(ViewBase.GONE);
               }
            }

            this.bindTitleViews(virtualView, ad, context);
            this.bindSkipViews(virtualView);
            this.bindAppInfoViews(virtualView, ad);
            this.bindRatingViews(virtualView, ad, context);
            this.rewardLayer.fillAdInfo(context);
            ViewBase textBase = virtualView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 130));
            if (textBase instanceof AdTextView) {
               (this.adTextView = (AdTextView) textBase).bindAdModel(ad);
            }

            this.rewardLayer.layoutViews();
            ViewBase lottieBase = virtualView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 235));
            if (lottieBase instanceof LottieAdView) {
               // The token from the Lottie view is what later click reports carry as adToken.
               this.adToken = (this.lottieView = (LottieAdView) lottieBase).getToken();
               this.lottieView.setClickListener(this);
               ViewBase boxBase = virtualView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 37));
               this.lottieView.bind(this.adData, boxBase);
            }
         }

         AdViewProvider holder = this.containerHolder;
         if (holder != null) {
            VafContext vafContext = holder.getVafContext();
            if (vafContext != null) {
               // Registers this view for template events of type 0 before the container is added
               // and playback begins.
               vafContext.getEventManager().register(0, this);
               this.addView(view);
               this.startVideo(ad);
            }
         }
      }
   }

   /**
    * Layer button 505 goes through handleJumpClick with interception and grants the reward, so
    * clicking the button counts as earning it. Any other action uses the plain layer click. The
    * listener's onAdClick fires in both cases.
    */
   public void onLayerButtonClick(int x, int y, int action, AdModel ad, ClickSource source) {
      boolean autoDownload = AdFlagUtils.shouldAutoDownloadOnClose(ad);
      if (action == 505) {
         handleJumpClick(new AdConfig().setAutoDownload(autoDownload).setClickArea(4).setTriggerType(1).setClickMode(1).setX(x).setY(y).setClickSource(source), false, action, clickListener);
         verifyReward();
      } else {
         handleLayerClick(new AdConfig().setAutoDownload(autoDownload).setClickArea(4).setTriggerType(1).setClickMode(1).setX(x).setY(y).setClickSource(source));
      }

      UnifiedVivoRewardVideoAdListener listener = rewardListener;
      if (listener != null) {
         listener.onAdClick();
      }
   }

   /**
    * End of playback. It stops the animation and marks the video finished for the close tip, then
    * picks the next screen: the H5 landing page and close, the end card for download ads, the
    * completion page and finish for app ads, or the default page.
    */
   private void onVideoEnd(AdModel ad) {
      LottieAdView lottie = lottieView;
      if (lottie != null) {
         lottie.stop();
      }

      finishing = true;
      if (TextUtils.isEmpty(ad.getH5Url())) {
         this.releaseVideoView();
         if (isDownloadAd) {
            this.showEndCard(true, 2);
         } else if (ad.isAppAd()) {
            this.openCompletePage(true, 2);
            this.finishAd(true);
         } else {
            ViewBase view = closeView;
            if (view != null) {
               view.setVisibility(ViewBase.GONE);
            }

            rewardLayer.showDefaultPage();
            String source = this.sourceAppend;
            ErrorReporter.reportEvent(ad, StringDecoder.decode(new byte[]{}, 193), source, "");
         }
      } else {
         this.releaseVideoView();
         // The landing page opens before closeAd, so the ad's Activity finishes after launching
         // it.
         NumberUtils.showLandingPage(this.getContext(), ad, false, false, this.backUrlInfo, this.sourceAppend, -1, 1, this.sourceType, false, "", -1, false);
         this.closeAd();
      }
   }

   /**
    * CTA, divider and skip text all start hidden; the progress and reward paths show them later.
    * An empty CTA gets a built-in text.
    */
   private void bindSkipViews(ViewBase root) {
      ViewBase ctaBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{},
            67));
      if (ctaBase instanceof NativeText) {
         ctaBase.setVisibility(ViewBase.GONE);
         if (com.vivo.advv.TextUtils.isEmpty((ctaView = (NativeText) ctaBase).getText())) {
            ctaView.setText(StringDecryptor.decode(new byte[]{}, 130));
         }
      }

      ViewBase dividerBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 95));
      if (dividerBase instanceof NativeLine) {
         dividerBase.setVisibility(ViewBase.GONE);
         dividerView = (NativeLine) dividerBase;
      }

      ViewBase skipBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 23));
      if (skipBase instanceof NativeText) {
         skipBase.setVisibility(ViewBase.GONE);
         skipView = (NativeText) skipBase;
      }
   }

   /**
    * A missing icon hides the icon view. An empty title leaves the template's title text
    * unchanged.
    */
   public void setTitleAndIcon(String title, Bitmap icon) {
      if (icon != null) {
         ImageBase image = this.iconView;
         if (image != null) {
            image.setBitmap(icon);
         }
      } else {
         ViewBase image = this.iconView;
         if (image != null) {
            image.setVisibility(ViewBase.GONE);
         }
      }

      if (this.titleView != null && !TextUtils.isEmpty(title)) {
         this.titleView.setText(title);
      }
   }

   /**
    * With app info present, the rating is clamped to 4 through 5: 3.2 shows 4.0, 4.6 stays 4.6,
    * and 7.0 shows 5.0. Texts and images are filled only where the template left them empty.
    * Without app info, all five views are hidden.
    */
   private void bindRatingViews(ViewBase root, AdModel ad, Context context) {
      AdExtra appInfo = ad.getAppInfo();
      ViewBase ratingBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 73));
      ViewBase scoreBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 160));
      ViewBase labelBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 44));
      ViewBase installBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 223));
      ViewBase imageBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 178));
      if (appInfo != null) {
         float rating = 5.0F;
         float clamped = 4.0F;
         if (appInfo != null) {
            float score = appInfo.getScore();
            if (!(score < 4.0F)) {
               clamped = score;
            }
            if (!(clamped > 5.0F)) {
               rating = clamped;
            }
         } else {
            rating = 4.0F;
         }

         if (ratingBase instanceof RatingView) {
            ((RatingView) ratingBase).setRating(rating);
         }

         if (scoreBase instanceof NativeText) {
            NativeText text = (NativeText) scoreBase;
            if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
               text.setText(String.valueOf(rating));
            }
         }

         if (installBase instanceof NativeText) {
            NativeText text = (NativeText) installBase;
            if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
               String installCount = appInfo.getInstallCount();
               if (!com.vivo.advv.TextUtils.isEmpty(installCount)) {
                  // The install count is shown only when non-empty, with a fixed suffix added.
                  text.setText(installCount + StringDecoder.decode(new byte[]{}, 51));
               }
            }
         }

         if (imageBase instanceof NativeImage) {
            NativeImage image = (NativeImage) imageBase;
            if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
               image.setImageDrawable(BitmapUtils.getDrawable(context,
                     StringDecoder.decode(new byte[]{}, 197)), true);
            }
         }
      } else {
         if (ratingBase != null) {
            ratingBase.setVisibility(ViewBase.GONE);
         }

         if (scoreBase != null) {
            scoreBase.setVisibility(ViewBase.GONE);
         }

         if (labelBase != null) {
            labelBase.setVisibility(ViewBase.GONE);
         }

         if (installBase != null) {
            installBase.setVisibility(ViewBase.GONE);
         }

         if (imageBase != null) {
            imageBase.setVisibility(ViewBase.GONE);
         }
      }
   }

   /**
    * Loads and plays only when the ad has a video with a non-empty URL and a progress view exists.
    * The URL is kept as adSourceName for stuck reports.
    */
   private void startVideo(AdModel ad) {
      AdAsset video = ad.getVideo();
      this.adSourceName = "";
      if (video != null) {
         String url = this.adSourceName = video.getVideoUrl();
         ProgressView view = this.progressView;
         if (!TextUtils.isEmpty(url) && view != null) {
            view.setVideoWidth(video.getVideoWidth());
            view.setVideoHeight(video.getVideoHeight());
            view.setCoverUrl(ad.getCoverUrl());
            view.setScaleType(ad.getScaleType());
            view.setMute(this.muted);
            view.setVideoListener(videoCallback);
            view.loadVideo();
            view.playVideo();
         }
      }

      // The ad's exposure type survives only for material type 9 with a video URL; anything else
      // falls back to type 0, which reports through the poll.
      if (ad.getMaterialType() != 9 || TextUtils.isEmpty(this.adSourceName)) {
         this.playState = 0;
      }
   }

   /**
    * Six app-detail views are hidden unless the ad qualifies for the five elements. When it does,
    * each empty text is filled from the app info or a built-in string.
    */
   private void bindAppInfoViews(ViewBase root, AdModel ad) {
      ViewBase developerBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 80));
      ViewBase versionBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 226));
      ViewBase sizeBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 225));
      ViewBase firstLinkBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 116));
      ViewBase secondLinkBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 125));
      ViewBase updateBase = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 136));
      if (!AdTypeUtils.shouldShowFiveElements(ad)) {
         if (developerBase != null) {
            developerBase.setVisibility(ViewBase.GONE);
         }

         if (versionBase != null) {
            versionBase.setVisibility(ViewBase.GONE);
         }

         if (sizeBase != null) {
            sizeBase.setVisibility(ViewBase.GONE);
         }

         if (firstLinkBase != null) {
            firstLinkBase.setVisibility(ViewBase.GONE);
         }

         if (secondLinkBase != null) {
            secondLinkBase.setVisibility(ViewBase.GONE);
         }

         if (updateBase != null) {
            updateBase.setVisibility(ViewBase.GONE);
         }
      } else {
         AdExtra appInfo = ad.getAppInfo();
         if (developerBase instanceof NativeText) {
            NativeText text = (NativeText) developerBase;
            if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
               text.setText(appInfo.getDeveloper());
            }
         }

         if (versionBase instanceof NativeText) {
            NativeText text = (NativeText) versionBase;
            if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
               text.setText(StringDecoder.decode(new byte[]{}, 57) + appInfo.getVersionName());
            }
         }

         if (sizeBase instanceof NativeText) {
            NativeText text = (NativeText) sizeBase;
            if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
               // Size is integer-divided by 1024 before the suffix, so 5,242,880 shows as 5120.
               text.setText(appInfo.getSize() / 1024L + StringDecoder.decode(new byte[]{}, 189));
            }
         }

         if (firstLinkBase instanceof NativeText) {
            NativeText text = (NativeText) firstLinkBase;
            if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
               text.setText(StringDecryptor.decode(new byte[]{}, 139));
            }
         }

         if (secondLinkBase instanceof NativeText) {
            NativeText text = (NativeText) secondLinkBase;
            if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
               text.setText(StringDecryptor.decode(new byte[]{}, 231));
            }
         }

         if (updateBase instanceof NativeText) {
            NativeText text = (NativeText) updateBase;
            if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
               text.setText(appInfo.getUpdateTime());
            }
         }
      }
   }

   /**
    * Builds a new reason dialog on each call, wired to the pause and resume listener, and shows it
    * with the given type if it is not already showing. It does nothing before bindData.
    */
   private void showReasonDialog(int type) {
      if (adData == null) {
         return;
      }
      ReasonDialog reasonDialog = this.dialog = new ReasonDialog(getContext(), adData, sourceAppend);
      DialogListener listener = this.dialogListener;
      if (listener != null) {
         reasonDialog.setDialogListener(listener);
      }
      Dialog shown = this.dialog;
      if (shown != null && !shown.isShowing()) {
         this.dialog.show(type);
      }
   }

   /**
    * Runs only while the Activity is alive. It passes the interception callback, so download and
    * app ads may be redirected to the end card or completion page, and reports the jump with the
    * given action.
    */
   private void handleJumpClick(AdConfig config, boolean fromLayer, int action, AdClickHelper.Callback callback) {
      Context ctx = this.getContext();
      if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
         boolean jump = config.linkType == 2;
         config.setSourceAppend(this.sourceAppend).setAdId(this.adId).setBackUrlInfo(this.backUrlInfo).setAdFormat(1).setSourceType(this.sourceType).setHandlerJump(jump);
         this.adData.markClicked();
         AdClickHelper.handleClick(ctx, this.adData, config, callback);
         this.reportJumpClick(config, fromLayer, "", action);
      }
   }

   /**
    * Item 503 takes the intercepted jump and grants the reward. Any other action uses the plain
    * layer click, with trigger and mode set to 2. The listener's onAdClick fires either way.
    */
   public void onLayerItemClick(int x, int y, int action, AdModel ad, ClickSource source) {
      boolean autoDownload = AdFlagUtils.shouldAutoDownloadOnAction(ad);
      if (action == 503) {
         handleJumpClick(new AdConfig().setX(x).setY(y).setClickArea(4).setTriggerType(1).setClickMode(1).setClickSource(source).setAutoDownload(autoDownload), false, action, clickListener);
         verifyReward();
      } else {
         handleLayerClick(new AdConfig().setX(x).setY(y).setClickArea(4).setTriggerType(2).setClickMode(2).setClickSource(source).setAutoDownload(autoDownload));
      }

      UnifiedVivoRewardVideoAdListener listener = rewardListener;
      if (listener != null) {
         listener.onAdClick();
      }
   }

   public void showTip(String text) {
      InfoDialog tipDialog = infoDialog;
      if (tipDialog != null) {
         tipDialog.showText(text);
      }
   }

   /**
    * Negative inputs change nothing. Otherwise the skip text is made visible and shows total minus
    * elapsed between two fixed strings; for example, 30 and 12 show 18.
    */
   public void updateCountdown(long total, long elapsed) {
      if (total >= 0L && elapsed >= 0L) {
         ViewBase skip = this.skipView;
         if (skip != null) {
            if (skip.getVisibility() != ViewBase.VISIBLE) {
               this.skipView.setVisibility(ViewBase.VISIBLE);
            }

            this.skipView.setText(StringDecryptor.decode(new byte[]{}, 212) + (total - elapsed)
                  + StringDecryptor.decode(new byte[]{}, 50));
         }
      }
   }

   /**
    * Plain taps from the Lottie view use the CLICK source and its coordinates.
    */
   @Override
   public void onClick(ViewBase base, boolean autoDownload, String data, int rawX, int rawY, int x, int y) {
      AdConfig config = new AdConfig();
      config.setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickSource(ClickSource.CLICK);
      this.handleViewClick(null, config, data, this.adToken, clickListener);
   }

   /**
    * Gesture clicks keep their coordinates but are tagged with the GESTURE source.
    */
   @Override
   public void onGestureClick(ViewBase base, boolean autoDownload, String data, int type, double value, int rawX, int rawY, int x, int y) {
      AdConfig config = new AdConfig();
      config.setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickSource(ClickSource.GESTURE);
      this.handleViewClick(null, config, data, this.adToken, clickListener);
   }

   /**
    * Sensor clicks have no touch point, so -999 fills every coordinate. The action data is read
    * from the view and the ClickInfo is passed through to the report.
    */
   @Override
   public void onSensorClick(ViewBase base, ClickInfo clickInfo, boolean autoDownload) {
      String data = ViewDataHelper.getActionData(base);
      AdConfig config = new AdConfig();
      config.setRawX(-999).setRawY(-999).setX(-999).setY(-999).setClickSource(ClickSource.GESTURE);
      this.handleViewClick(clickInfo, config, data, this.adToken, clickListener);
   }

   /**
    * Shared end point for template, Lottie, gesture and sensor clicks. The listener's onAdClick
    * fires before the Activity check, so it fires even while the Activity is finishing. The
    * helper's return value becomes requestId for the following reports.
    */
   private void handleViewClick(ClickInfo clickInfo, AdConfig config, String data, String token, AdClickHelper.Callback callback) {
      UnifiedVivoRewardVideoAdListener listener = this.rewardListener;
      if (listener != null) {
         listener.onAdClick();
      }
      Context ctx = this.getContext();
      if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
         config.setClickArea(-1).setTriggerType(-1).setSourceAppend(this.sourceAppend).setAdId(this.adId).setBackUrlInfo(this.backUrlInfo)
               .setAdFormat(1).setSourceType(this.sourceType).setHandlerJump(false);
         this.adData.markClicked();
         this.requestId = AdClickHelper.handleClick(ctx, this.adData, config, callback);
         this.reportClick(clickInfo, config, data, StringDecryptor.decode(new byte[]{}, 230), -1, token);
      }
   }

   /**
    * Tells TimerManager about the click under startTime, sends the CLICK event with -999 for the
    * unused coordinate slots, then adds request and ad details to the config before the second
    * report.
    */
   public void reportClick(ClickInfo clickInfo, AdConfig config, String data, String scene, int type, String token) {
      TimerManager.getInstance().notifyClick(this.startTime);
      ReportUtil.reportClick(this.adData, ReportType.CLICK, config.rawX, config.rawY, config.x, config.y, -999, -999, -999, -999, clickInfo, this.sourceAppend, config.extraInfo, null);
      config.setSourceAppend(this.sourceAppend).setRequestId(this.requestId).setAdId(this.adId).setAdFormat(1);
      ErrorReporter.reportClick(this.adData, config, data, String.valueOf(ReportContext.Params.value), scene, type, token);
   }

   /**
    * Builds ClickInfo from the ad's position id and the config's press point. It sends the CLICK
    * event, then stamps the config with request, source and ad id before the jump report.
    */
   public void reportJumpClick(AdConfig config, boolean fromLayer, String scene, int action) {
      TimerManager.getInstance().notifyClick(this.startTime);
      ClickInfo clickInfo = new ClickInfo(this.adData.getPositionId());
      clickInfo.setPressX(config.clickX);
      clickInfo.setPressY(config.clickY);
      ReportUtil.reportClick(this.adData, ReportType.CLICK, config.rawX, config.rawY, config.x, config.y, -999, -999, -999, -999, clickInfo, this.sourceAppend, config.extraInfo, null);
      AdModel ad = this.adData;
      Map<String, String> params = new HashMap<>();
      if ((action == 3 || action == 4 || action == 505 || action == 503) && ad != null && ad.getAdInfo() != null && ad.getAdInfo().getLayerType() == 1) {
         List<AdItem> items = ad.getAdInfo().getAdItems();
         if (items != null && items.size() > 0) {
            AdItem item = items.get(0);
            if (item != null) {
               int value = item.getValue();
               if (action != 505 && action != 503) {
                  if (value > 0) {
                     String text = String.valueOf(value);
                     params.put(StringDecryptor.decode(new byte[]{}, 197), text);
                  }
               } else if (value >= 10) {
                  String text = String.valueOf(10);
                  params.put(StringDecoder.decode(new byte[]{}, 237),
                        text);
               }
            }
         }
      }
      if (action == 505) {
         String text = String.valueOf(0);
         params.put(StringDecryptor.decode(new byte[]{}, 120),
               text);
      } else if (action == 503) {
         String text = String.valueOf(1);
         params.put(StringDecryptor.decode(new byte[]{}, 21),
               text);
      }
      config.setRequestId(this.requestId).setSourceAppend(this.sourceAppend).setAdId(this.adId).setAdFormat(1);
      ErrorReporter.reportJumpClick(this.adData, -1, config, String.valueOf(ReportContext.Params.value), fromLayer, scene, -999);
   }

   @Override
   public void onStart() {
   }
}
