/*
 * Shows timed float-layer overlays one at a time above a content view, drawing each from a queue
 * kept per page position. setup stores the ad model, its map of queues and the listeners.
 * showFloatLayer is then called over and over with a time and a position, and it decides whether
 * the head of that position's queue is started, expired or dropped. startCountdown runs a
 * once-a-second CountdownTask on a background thread for the layerMode position. stop, clearPages
 * and dismiss tear down the animator and the scheduler, while the flags ready, layerShown,
 * pendingShow and suppressed carry state between these calls and the speedup callbacks.
 */
package com.vivo.mobilead.unified.base.view.floatlayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.appcard.FloatLayerController;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.FloatLayerAd;
import com.vivo.ad.view.FloatLayerContentView;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.adapter.FloatLayerAdapter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NumberUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class FloatLayerView extends FrameLayout {

    private FloatLayerAdapter adListener;
    private ADWidgetClickListener callback;
    private View contentView;
    private int currentPosition;

    /**
     * Queues of float layers keyed by position. The head of a queue is the current candidate, and
     * entries are removed from the front as layers expire, are dismissed or are dropped.
     */
    private LinkedHashMap<Integer, LinkedList<FloatLayerAd>> pages;

    private FloatLayerAnimator floatLayerAnimator;

    private ScheduledExecutorService scheduler;
    /**
     * Set when the last remaining layer of a queue starts. On dismiss it decides whether the
     * content view comes back visible or stays gone.
     */
    private boolean pendingShow;
    /**
     * While true, showFloatLayer shows nothing and only stops the scheduler. clearPages sets it to
     * false and dismiss sets it to true.
     */
    private boolean ready;
    private FloatLayerController layerController;
    /**
     * Position whose content view is paused and resumed through layerController and whose queue
     * drives the countdown: 2 by default, 4 when constructed with alternate.
     */
    private int layerMode = 2;
    private AdModel adData;

    /**
     * Count of layers started since the last reset, passed to the listener callbacks.
     */
    private int shownCount;
    private int sequence;
    private Handler mainHandler;
    private RelativeLayout floatLayer;
    private FloatLayerListener listener;
    private FloatLayerAd floatLayerConfig;
    private boolean speedupEnabled;
    private boolean hasSpeedup;
    /**
     * True between a speedup start and its end or dismiss. While set, showFloatLayer returns null
     * at once.
     */
    private boolean suppressed;
    /**
     * True from the moment a layer's layout is created until release clears it.
     */
    private boolean layerShown;
    private FloatLayerSpeedupListener speedupListener;
    /**
     * Tracks the speedup state in suppressed and forwards each callback to the external
     * speedupListener.
     */
    private final FloatLayerSpeedupListener innerListener = new FloatLayerSpeedupListener() {
        @Override
        public void onSpeedupStart(View view) {
            suppressed = true;
            if (speedupListener != null) {
                speedupListener.onSpeedupStart(view);
            }
        }

        @Override
        public void onSpeedupEnd(View view) {
            suppressed = false;
            if (speedupListener != null) {
                speedupListener.onSpeedupEnd(view);
            }
        }

        @Override
        public void onDismiss() {
            suppressed = false;
            if (speedupListener != null) {
                speedupListener.onDismiss();
            }
            if (contentView != null) {
                // Restores the content view after a dismiss. It becomes VISIBLE only if
                // pendingShow was set by the last layer of the queue, otherwise it stays GONE.
                contentView.setVisibility(pendingShow ? VISIBLE : GONE);
                // The controller is resumed or paused only when the current position is layerMode.
                if (currentPosition == layerMode) {
                    if (layerController != null) {
                        if (pendingShow) {
                            layerController.resume();
                        } else {
                            layerController.pause();
                        }
                    }
                }
            }
        }
    };

    public FloatLayerView(Context context, boolean alternate) {
        super(context);
        if (alternate) {
            layerMode = 4;
        }
    }

    /**
     * This getter and the distance and speed getters read from the active animator, and they
     * return 0.0 when no layer is running, such as after release.
     */
    public double getAngel() {
        if (this.floatLayerAnimator != null) {
            return this.floatLayerAnimator.getAngle();
        }
        return 0.0d;
    }

    int getLayerMode() {
        return this.layerMode;
    }

    public RelativeLayout getCurrentFloatLayer() {
        return this.floatLayer;
    }

    public double getDistance() {
        if (this.floatLayerAnimator != null) {
            return this.floatLayerAnimator.getDistance();
        }
        return 0.0d;
    }

    public FloatLayerAd getFloatLayerConfigInfo() {
        return this.floatLayerConfig;
    }

    public double getSpeed() {
        if (this.floatLayerAnimator != null) {
            return this.floatLayerAnimator.getSpeed();
        }
        return 0.0d;
    }

    @Override // android.view.View
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus at the layerMode position empties that position's queue and stops
        // any running layer.
        if (currentPosition == layerMode && !hasWindowFocus) {
            clearPages();
        }
    }

    public void setOnFloatLayerSpeedupListener(FloatLayerSpeedupListener onFloatLayerSpeedupListener) {
        this.speedupListener = onFloatLayerSpeedupListener;
    }

    /**
     * Destroys the animator and reports the current position. It also clears floatLayerConfig so
     * the next showFloatLayer call reads the new queue head. The scheduler keeps running, and stop
     * handles that.
     */
    private void release() {
        if (floatLayerAnimator != null) {
            floatLayerAnimator.destroy();
            floatLayerAnimator = null;
        }
        if (listener != null) {
            listener.onPositionChanged(currentPosition);
        }
        layerShown = false;
        floatLayerConfig = null;
    }

    private void refreshContent() {
        if (this.contentView instanceof FloatLayerContentView) {
            ((FloatLayerContentView) contentView).refresh();
        }

    }

    private void stopScheduler() {
        if (this.scheduler != null) {
            this.scheduler.shutdownNow();
            this.scheduler = null;
        }
    }

    public void clearPages() {
        // ready is reset even when there is nothing to clear. Only a non-empty queue for the
        // current position is emptied, reported (if a layer was on screen) and stopped.
        this.ready = false;
        if (this.pages == null) {
            return;
        }
        LinkedList<FloatLayerAd> linkedList = this.pages.get(currentPosition);
        if (linkedList == null || linkedList.size() <= 0) {
            return;
        }
        linkedList.clear();
        if (layerShown) {
            // The trace id falls back to an empty string when no layer is configured.
            reportEvent(StringDecoder.decode(new byte[]{7}, 53), this.floatLayerConfig != null ? this.floatLayerConfig.getTraceId() : "");
        }
        stop();
    }

    public void sendStatusEvent() {
        if (listener != null) {
            listener.onEvent(StringDecryptor.decodeAndDecrypt(new byte[0], 212), this.floatLayerConfig != null ? this.floatLayerConfig.getTraceId() : "");
        }
    }

    public void setSpeedupEnabled(boolean enabled) {
        speedupEnabled = enabled;
    }

    public void stop() {
        // Release runs first so the listener hears of the position change before the background
        // scheduler is shut down.
        release();
        stopScheduler();
    }

    public void setup(AdModel adModel, FloatLayerAdapter adapter, ADWidgetClickListener click, FloatLayerListener listener) {
        this.adData = adModel;
        AdInfo adInfo = adModel.getAdInfo();
        this.hasSpeedup = false;
        if (adInfo != null) {
            // The speedup switch counts as on only when it parses to 1. A missing or unparseable
            // value defaults to 2, which means off.
            hasSpeedup = NumberUtils.toInt(adInfo.getSpeedupSwitch(), 2) == 1;
        }
        LinkedHashMap<Integer, LinkedList<FloatLayerAd>> pages = this.adData.getFloatLayers();
        // An empty or null map from the model keeps any earlier pages instead of replacing them.
        if (pages != null && pages.size() > 0) {
            this.pages = pages;
        }
        this.adListener = adapter;
        this.callback = click;
        this.listener = listener;

    }

    public void dismiss() {
        shownCount = 0;
        // After this, showFloatLayer stays idle until clearPages resets ready.
        ready = true;
        // If the last layer was on screen, the hidden content view is shown again and the pending
        // flag is consumed.
        if (layerShown && pendingShow && contentView != null) {

            contentView.setVisibility(VISIBLE);
            pendingShow = false;
        }
        reportEvent(StringDecryptor.decodeAndDecrypt(new byte[0], 152), this.floatLayerConfig != null ? this.floatLayerConfig.getTraceId() : "");
        stop();
    }

    private void reportEvent(String eventType, String id) {
        if (listener != null) {
            listener.onEvent(eventType, id);

        }
    }

    /**
     * Shows, expires or skips the head float layer of the queue for the given position,
     * depending on the elapsed time. Returns the new layer once one is created.
     */
    public View showFloatLayer(long time, int position, View view, boolean keepContentVisible) {
        // The latest view is stored on every call, so the dismiss callback later acts on the view
        // passed most recently.
        this.contentView = view;
        if (suppressed) {
            return null;
        }
        if (!ready) {
            currentPosition = position;
            // pages must already be set by setup. Each position has its own queue.
            LinkedList floatlayerList = this.pages.get(currentPosition);
            if (floatlayerList != null) {
                int layerSize = floatlayerList.size();
                if (layerShown) {
                    // The layer expires once its end time has passed. For example, with endTime
                    // 5000 and time 6000, the layer is reported and released and the head is
                    // removed, so the next call picks up the following entry.
                    if ((floatLayerConfig != null) && (floatLayerConfig.getEndTime() < time)) {
                        String traceId = floatLayerConfig.getTraceId();
                        reportEvent(StringDecoder.decode(new byte[]{-37}, 233), traceId);
                        release();
                        floatlayerList.remove(0);
                        ready = false;
                    }
                    // Once a shown layer empties the queue, the listener gets the count and
                    // pendingShow, the scheduler stops and the count resets.
                    if (floatlayerList.size() == 0) {
                        listener.onLayerVisibilityChanged(shownCount, pendingShow);
                        stopScheduler();
                        this.shownCount = 0;
                    }
                } else if (layerSize > 0) {
                    // floatLayerConfig is cached across calls until release. The head is only read
                    // when no layer is held.
                    if (floatLayerConfig == null) {
                        floatLayerConfig = (FloatLayerAd) floatlayerList.get(0);
                        if (floatLayerConfig == null) {
                            return null;
                        }
                    }
                    // Layers that are disabled or whose resources are not cached are dropped
                    if (floatLayerConfig.isEnabled() && FileCache.getInstance().hasSecondary(floatLayerConfig.getTraceId())) {
                        // Before the start time, nothing is created and null is returned, so the
                        // head is kept for the next tick.
                        if (floatLayerConfig.getStartTime() <= time) {
                            // If more layers follow, the content is refreshed. The last layer
                            // instead marks pendingShow so the content returns when it is
                            // dismissed.
                            if (layerSize > 1) {
                                refreshContent();
                            } else {
                                pendingShow = true;
                            }
                            // Unless the caller asks to keep it, the content view is hidden, and
                            // at the layerMode position its controller is paused too.
                            if (view != null && !keepContentVisible) {
                                view.setVisibility(GONE);
                                if ((currentPosition == layerMode) && ((layerController != null))) {
                                    layerController.pause();
                                }
                            }
                            floatLayerAnimator = new FloatLayerAnimator(getContext(), adData, DensityUtils.getOrientation(getContext()), callback, floatLayerConfig, adListener);
                            floatLayerAnimator.setSpeedupListener(new FloatLayerSpeedupListener() {
                                @Override
                                public void onSpeedupStart(View view) {
                                    if (innerListener != null) {
                                        innerListener.onSpeedupStart(view);
                                    }
                                }

                                @Override
                                public void onSpeedupEnd(View view) {
                                    if (innerListener != null) {
                                        innerListener.onSpeedupEnd(view);
                                    }
                                }

                                @Override
                                public void onDismiss() {
                                    // Dismiss path: report the event, release, drop the head if
                                    // one is still there and reset ready, then let innerListener
                                    // restore the content view.
                                    String traceId = floatLayerConfig.getTraceId();
                                    reportEvent(StringDecoder.decode(new byte[]{-34}, 239), traceId);
                                    release();
                                    if (!floatlayerList.isEmpty()) {
                                        floatlayerList.remove(0);
                                    }
                                    ready = false;
                                    if (innerListener != null) {

                                        innerListener.onDismiss();

                                    }
                                }
                            });
                            // At position 1, with the speedup switch on, the animator runs in mode
                            // 0.
                            if (currentPosition == 1 && hasSpeedup) {
                                floatLayerAnimator.setMode(0);
                            }
                            // The count goes up before createLayout, so a null layout still counts
                            // as a shown layer.
                            this.shownCount++;
                            RelativeLayout relativeLayout = floatLayerAnimator.createLayout();
                            if (relativeLayout != null) {
                                layerShown = true;
                                this.floatLayer = relativeLayout;
                                // A one-shot pre-draw listener removes itself on the first frame
                                // and then reports shownCount, the layer type and the trace id
                                // through onLayerError. It returns true so the frame is still
                                // drawn.
                                floatLayer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        floatLayer.getViewTreeObserver().removeOnPreDrawListener(this);
                                        if (listener != null && floatLayerConfig != null) {
                                            listener.onLayerError(shownCount, floatLayerConfig.getType(), floatLayerConfig.getTraceId());
                                        }
                                        return true;
                                    }
                                });
                                return floatLayer;
                            }
                        }
                    } else {
                        // A disabled or uncached head is discarded for good, and the next call
                        // looks at the following entry.
                        floatlayerList.remove(0);
                        floatLayerConfig = null;
                        return null;
                    }
                } else if (currentPosition == layerMode) {
                    // An empty queue at the layerMode position has nothing left to count down, so
                    // the scheduler stops.
                    stopScheduler();
                }
            }

        } else {
            stopScheduler();
        }
        return null;
    }

    /**
     * Returns without scheduling when the layerMode queue is missing or empty. Otherwise it calls
     * clearPages, which resets ready and may stop a running layer, before it starts a new
     * scheduler.
     */
    public void startCountdown(final FloatLayerController floatLayer, final boolean hasTimeout, final View view) {

        if (this.pages == null) {
            return;
        }
        LinkedList linkedList = this.pages.get(layerMode);
        if (linkedList == null || linkedList.size() <= 0) {
            return;
        }
        this.layerController = floatLayer;
        clearPages();
        this.sequence = 0;
        this.shownCount = 0;
        if (this.mainHandler == null) {
            // The main-looper handler is created once and reused by later countdowns.
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        // Runs the countdown task once a second on a background thread
        this.scheduler = Executors.newScheduledThreadPool(1);
        // With no initial delay, the first tick runs at once. The task gets this view, the content
        // view, the timeout flag and the controller.
        this.scheduler.scheduleAtFixedRate(new CountdownTask(this, view, hasTimeout, floatLayer), 0L, 1L, TimeUnit.SECONDS);
    }

    /**
     * Does nothing when no layer animator exists.
     */
    public void setAnimationPaused(boolean paused) {
        if (this.floatLayerAnimator != null) {
            this.floatLayerAnimator.setPaused(paused);
        }
    }

    /**
     * onPositionChanged fires on every release. onLayerVisibilityChanged gets the pendingShow flag
     * when a queue empties. onLayerError fires on the first pre-draw of each created layer.
     */
    public interface FloatLayerListener {
        void onPositionChanged(int position);

        void onLayerVisibilityChanged(int count, boolean hasTimeout);

        void onLayerError(int count, int errorCode, String traceId);

        void onEvent(String eventType, String traceId);
    }
}
