/*
 * Shows an ad's first image in place of a video and simulates playback with a once-per-second
 * timer. bindAd loads the image and records the ad duration. When the bitmap arrives, the view
 * reports prepared and calls startPlayback and startProgressTimer. Each tick runs on a
 * single-thread scheduler and posts to the main-thread handler, which either reports progress and
 * advances currentPosition or calls onPlayCompleted. pause, resume, stop and window-focus changes
 * move the integer playState and start or shut down the scheduler. imageView and stats are created
 * in initView, so the load callback and onPlayCompleted rely on it having run.
 */
package com.vivo.mobilead.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdWidgetView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class VideoPlayerView extends BaseVideoView {
    private static final String TAG = VideoPlayerView.class.getSimpleName();
    private static final int ONE_SECOND = 1000;
    private ScheduledExecutorService scheduler;
    /**
     * Simulated length in milliseconds, set by bindAd from the ad's duration in seconds; a tick
     * that finds currentPosition at or past it completes playback.
     */
    private int durationMs;
    /**
     * Fallback seconds for getDuration, so an unbound view reports 15000 ms; each getDuration call
     * that finds ad info overwrites it.
     */
    private int durationSeconds;
    /**
     * Simulated position in milliseconds, advanced by 1000 on the main thread; stop resets
     * lastPosition but not this, so a restarted timer continues where it left off.
     */
    private int currentPosition;
    /**
     * Kept at least as large as durationMs by bindAd; for example, a total of 10000 with
     * durationMs 15000 becomes 15000.
     */
    private int totalDurationMs;
    private AdModel adInfo;
    /**
     * Returned by getLastCurrentPosition and only ever set to 0, in stop.
     */
    private long lastPosition;
    private PlaybackStats stats;
    /**
     * 4 after start and 6 after resume (both counted by isPlaying), 5 when paused, 10 on
     * completion and 11 after stop.
     */
    private int playState;
    private VideoListener mediaCallback;
    private Handler handler;
    /**
     * Captured from isPlaying when focus is lost, so a view that was already paused is not resumed
     * when focus returns.
     */
    private boolean resumeOnFocus;
    private AdWidgetView imageView;
    private float downY;

    public VideoPlayerView(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.EXO;
        this.playState = 1;
        this.handler = new Handler(Looper.getMainLooper());
        this.resumeOnFocus = true;
        this.durationSeconds = 15;
    }

    /**
     * Posted to the main looper because it touches views. The timer start here is a no-op when
     * onBitmapLoaded has already created the scheduler, so only one scheduler runs.
     */
    public void startPlayback() {
        this.handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (VideoPlayerView.this.mediaCallback != null) {
                        VideoPlayerView.this.mediaCallback.onVideoStart();
                    }

                    VideoPlayerView.this.playState = 4;
                    VideoPlayerView.this.loadingView.setVisibility(View.GONE);
                    VideoPlayerView.this.setKeepScreenOn(true);
                    VideoPlayerView.this.startProgressTimer();
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[0], 66), e.getMessage() + "");
                }

            }
        });
    }

    // Advances the simulated playback position once per second until the ad duration is reached.
    public void startProgressTimer() {
        // The null check prevents a second repeating task; stopProgressTimer clears the field so a
        // later resume builds a fresh executor.
        if (this.scheduler == null) {
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
            this.scheduler.scheduleAtFixedRate(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (VideoPlayerView.this.scheduler == null || VideoPlayerView.this.scheduler.isShutdown()) {
                        VideoPlayerView.this.stop();
                    }

                    // With durationMs 15000, progress is reported for positions 0 through 14000,
                    // and the tick that sees 15000 completes. With durationMs 0 (no ad info
                    // bound), the first tick completes at once.
                    if (VideoPlayerView.this.currentPosition >= VideoPlayerView.this.durationMs) {
                        VideoPlayerView.this.handler.post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                VideoPlayerView.this.onPlayCompleted();
                                VideoPlayerView.this.handler.removeCallbacks(this);
                            }
                        });
                    } else {
                        VideoPlayerView.this.handler.post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                if (VideoPlayerView.this.mediaCallback != null) {
                                    VideoPlayerView.this.mediaCallback.onVideoProgress(VideoPlayerView.this.currentPosition, VideoPlayerView.this.getDuration());
                                }
                                VideoPlayerView view = VideoPlayerView.this;
                                // Incrementing after the callback makes the first reported
                                // position 0.
                                view.currentPosition += ONE_SECOND;

                            }
                        });
                    }

                }
            }, 0L, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The state changes immediately on the caller's thread, while the view changes are posted to
     * the main thread.
     */
    private void hideVideoView() {
        try {
            this.playState = 11;
            this.handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    VideoPlayerView.this.loadingView.setVisibility(View.GONE);
                    VideoPlayerView.this.setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage() + "");
        }

    }

    /**
     * shutdownNow cancels the repeating tick; exceptions are swallowed so stop still goes on to
     * hideVideoView.
     */
    public void stopProgressTimer() {
        try {
            if (this.scheduler != null) {
                this.scheduler.shutdownNow();
                this.scheduler = null;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public int getDuration() {
        // Converts the ad's seconds to milliseconds, for example 30 to 30000, and caches the
        // seconds as the later fallback.
        if (this.adInfo != null && this.adInfo.getAdInfo() != null) {
            this.durationSeconds = this.adInfo.getAdInfo().getDuration();
            return this.durationSeconds * 1000;
        }

        return this.durationSeconds * 1000;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) this.lastPosition;
    }

    public boolean isPlaying() {
        return this.playState == 4 || this.playState == 6;
    }

    /**
     * Sets state 10, but the final stop call moves it to 11. Requires stats from initView.
     */
    public void onPlayCompleted() {
        this.playState = 10;
        if (this.mediaCallback != null) {
            this.mediaCallback.onVideoCompletion();
        }

        PlaybackStats stats = this.stats;
        stats.status = 1;
        ErrorReporter.report(stats.ad, stats.source, stats.token, stats.scene, 1, stats.position, stats.duration, stats.type, null, stats.extra);
        this.stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus resumes only if playback was running when focus was lost; resume itself
        // acts only in state 5.
        if (hasWindowFocus) {
            if (this.resumeOnFocus) {
                this.resume();
            }
        } else {
            this.resumeOnFocus = this.isPlaying();
            this.pause();
        }

    }

    @Override
    public void setMediaCallback(VideoListener callback) {
        this.mediaCallback = callback;
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        // On ACTION_UP without intercept, a vertical move over 5 dp since ACTION_DOWN consumes the
        // event. Small moves and the intercept case fall through to default and return false.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        VideoPlayerView.this.downY = event.getY();
                        return false;
                    case MotionEvent.ACTION_UP:
                        float y = event.getY();
                        if (!intercept) {
                            float disY = Math.abs(y - VideoPlayerView.this.downY);
                            if (disY > DensityUtils.dip2px(VideoPlayerView.this.getContext(), 5.0F)) {
                                return true;
                            }
                        }
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    public void pause() {
        this.handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only the playing states 4 and 6 pause, so repeated pause calls fire
                    // onVideoPause once.
                    if (VideoPlayerView.this.playState == 4 || VideoPlayerView.this.playState == 6) {
                        if (VideoPlayerView.this.mediaCallback != null) {
                            VideoPlayerView.this.mediaCallback.onVideoPause();
                        }

                        VideoPlayerView.this.loadingView.setVisibility(View.GONE);
                        VideoPlayerView.this.playState = 5;
                        VideoPlayerView.this.setKeepScreenOn(false);
                        VideoPlayerView.this.stopProgressTimer();
                    }
                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[0], 216), e.getMessage() + "");
                }

            }
        });
    }

    @Override
    public void stop() {
        // Also called from the timer thread and from onPlayCompleted; stopping the timer first
        // keeps further ticks from being scheduled before the state becomes 11.
        this.lastPosition = 0L;
        this.stopProgressTimer();
        this.hideVideoView();
    }

    @Override
    public void resume() {
        this.handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Resuming is allowed only from the paused state 5; the restarted timer
                    // continues from the current position.
                    if (VideoPlayerView.this.playState == 5) {
                        if (VideoPlayerView.this.mediaCallback != null) {
                            VideoPlayerView.this.mediaCallback.onVideoResume();
                        }

                        VideoPlayerView.this.loadingView.setVisibility(View.GONE);
                        VideoPlayerView.this.playState = 6;
                        VideoPlayerView.this.setKeepScreenOn(true);
                        VideoPlayerView.this.startProgressTimer();
                    }
                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[0], 217), e.getMessage() + "");
                }

            }
        });
    }

    @Override
    public void initView() {
        this.imageView = new AdWidgetView(this.getContext());
        this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Clicks on the image are forwarded to this view's performClick, so listeners set on the
        // player receive them.
        this.imageView.setOnADWidgetClickListener(new ADWidgetClickListener() {
            @Override
            public void onClick(View view, AdConfig adConfig) {
                VideoPlayerView.this.performClick();
            }
        });
        this.addView(this.imageView);
        // Opaque black in ARGB.
        this.setBackgroundColor(-16777216);
        this.stats = new PlaybackStats();
        this.initData();
    }

    /**
     * Only the first image URL is used. Without one, nothing loads, so onVideoPrepared never fires
     * and playback never starts, although the duration is still recorded.
     */
    @Override
    public void bindAd(AdModel adModel) {
        this.adInfo = adModel;
        AdMaterial material = adModel.getMaterial();
        String imgUrl = "";
        if (material != null && material.getImageUrls() != null && material.getImageUrls().size() > 0) {
            imgUrl = material.getImageUrls().get(0);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().load(imgUrl, new ImageLoadListener() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    VideoPlayerView.this.imageView.setImageBitmap(bitmap);
                    if (VideoPlayerView.this.mediaCallback != null) {
                        VideoPlayerView.this.mediaCallback.onVideoPrepared();
                    }

                    VideoPlayerView.this.startPlayback();
                    VideoPlayerView.this.startProgressTimer();
                }

                @Override
                public void onFileLoaded(String url, byte[] bytes, File file) {
                    // File results are decoded to a bitmap and routed through the same
                    // prepare-and-start path.
                    onBitmapLoaded(url, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }

                @Override
                public void onError(VivoAdError error) {
                    String msg = StringDecryptor.decodeAndDecrypt(new byte[0], 241) + error.getErrorMsg();
                    LogUtil.error(StringDecoder.decode(new byte[0], 40), msg);
                    if (VideoPlayerView.this.mediaCallback != null) {
                        VideoPlayerView.this.mediaCallback.onVideoError(40214, 0, error.getErrorMsg());
                    }

                }
            });
        }

        AdInfo adInfo = adModel.getAdInfo();
        if (adInfo != null) {
            // Ad duration is in seconds; for example, 15 becomes 15000 ms.
            this.durationMs = adInfo.getDuration() * 1000;
            this.totalDurationMs = adInfo.getTotalDuration();
            if (this.totalDurationMs < this.durationMs) {
                this.totalDurationMs = this.durationMs;
            }
        }

    }

    /**
     * Ignores its argument; the timer runs until completion or stop in either case.
     */
    @Override
    public void setNeedLooper(boolean needLooper) {
    }

}
