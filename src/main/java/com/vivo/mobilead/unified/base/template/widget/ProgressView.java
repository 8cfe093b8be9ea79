/*
 * Plays a template's video in a FrameLayout that stacks a TextureView, a cover ImageView and a
 * centred ProgressBar, and that frame is handed to the base class as the native view. loadVideo
 * makes a MediaPlayer for src and prepares it asynchronously. onPrepared then applies any pending
 * seek and starts playback when autoPlay is set or playVideo came first. start posts a ticker that
 * reports progress every second while the player plays. The player, the TextureView's Surface and
 * the prepared and started flags are shared by the surface listener, the player callbacks and the
 * public controls, so the surface may arrive before or after the player. releaseVideo frees the
 * player, keeps the last position and unregisters the connectivity receiver that loadVideo
 * registered.
 */
package com.vivo.mobilead.unified.base.template.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.d.VideoListener;
import com.vivo.mobilead.util.AppCleaner;

// The template's video view: it plays the video at its src with the platform player, shows the
// cover until the video starts and a loading wheel while it waits, tells its listener of playback
// once a second, and of the network's state while it has a video.
public class ProgressView extends ViewBase implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private final Context context;
    private final TextureView textureView;
    private final ImageView coverView;
    private final ProgressBar loadingView;
    /**
     * Bound to the main looper, so the ticker runs on the UI thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private Surface surface;
    private VideoListener listener;
    private String src;
    private boolean prepared;
    private boolean started;
    /**
     * Set by playVideo, so that a play request made before preparation still starts the video in
     * onPrepared. releasePlayer does not clear it, so it also holds for later loads.
     */
    private boolean playRequested;
    private boolean autoPlay = true;
    private boolean showLoading;
    private boolean scaleToFit;
    private boolean muted;
    private int videoWidth;
    private int videoHeight;
    /**
     * A seek asked for before the player was prepared. onPrepared applies it and resets it to 0,
     * which means no seek is pending.
     */
    private long seekPosition;
    private long lastPosition;
    /**
     * The sum of every buffering wait since the view was made. It is never reset, so it spans
     * reloads.
     */
    private long stuckTime;
    private long bufferingStart;
    /**
     * Keeps registration paired: loadVideo registers the receiver once and releaseVideo
     * unregisters it once. Unregistering a receiver that isn't registered throws
     * IllegalArgumentException.
     */
    private boolean watchingNetwork;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Reposts only while the player is playing, so after a pause, completion or error the
            // chain ends on its own.
            if (player != null && player.isPlaying()) {
                if (listener != null) {
                    listener.onVideoProgress(getCurrentPosition(), getDuration());
                }
                // One progress call a second, e.g. (3000, 15000) three seconds into a 15-second
                // video.
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                // Hands the listener the network type from AppCleaner on each connectivity
                // broadcast received while registered.
                listener.onStateChanged(AppCleaner.getNetworkType(context));
            }
        }
    };

    public ProgressView(VafContext vafContext, ViewCache viewCache) {
        super(vafContext, viewCache);
        // The same context later registers and unregisters the network receiver.
        context = vafContext.forViewConstruction();
        FrameLayout frame = new FrameLayout(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The surface can become available after loadVideo, so it is kept for any later
                // player and given to the current one now.
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Detaches the player before the surface is released, so the player is never left
                // holding a released surface.
                if (player != null) {
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                }
                surface = null;
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        frame.addView(textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        frame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Refits the video to the frame's new width and height on every layout.
                fitVideo(r - l, b - t);
            }
        });
        coverView = new ImageView(context);
        frame.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        frame.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The frame is stacked in add order: video at the bottom, then the cover, then the wheel
        // on top.
        __mNative = frame;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // Attributes arrive keyed by the name's hashCode, so "src" is matched by its hash. Other
        // keys go to the base class.
        if (key == "src".hashCode()) {
            src = value;
            return true;
        }
        return super.setAttribute(key, value);
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public void setScaleToFit(boolean scaleToFit) {
        this.scaleToFit = scaleToFit;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setCoverUrl(String coverUrl) {
        // Reads the cover only from the file cache and starts no download. A null URL clears the
        // image.
        coverView.setImageBitmap(coverUrl == null ? null : FileCache.getInstance().getBitmap(coverUrl));
    }

    public void setScaleType(int scaleType) {
        // A scale type code missing from the table leaves the cover's current scale type
        // unchanged.
        ImageView.ScaleType type = ImageBase.IMAGE_SCALE_TYPE.get(scaleType);
        if (type != null) {
            coverView.setScaleType(type);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setMute(boolean muted) {
        this.muted = muted;
        if (player != null) {
            // Both channels get 0 when muted and 1 otherwise. With no player yet, the flag waits
            // for loadVideo to apply it.
            player.setVolume(muted ? 0 : 1, muted ? 0 : 1);
        }
    }

    public void hideCover() {
        coverView.setVisibility(View.GONE);
    }

    // Makes a new player for the video at src; it starts once prepared if it autoplays or was asked to.
    public void loadVideo() {
        // Drops any previous player and clears prepared and started, so a reload starts from
        // scratch.
        releasePlayer();
        if (!watchingNetwork) {
            watchingNetwork = true;
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        setMute(muted);
        if (surface != null) {
            player.setSurface(surface);
        }
        // The wheel appears only if showLoading is set.
        setLoading(true);
        try {
            player.setDataSource(src);
            player.prepareAsync();
        } catch (Exception e) {
            // A bad src or a failing prepareAsync goes through onError, which hides the wheel and
            // tells the listener.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void playVideo() {
        playRequested = true;
        // Before preparation this only records the request. Once playback has started, the call
        // does nothing more.
        if (prepared && !started) {
            start();
        }
    }

    public void pauseVideo() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(ticker);
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    public void resumeVideo() {
        // Resumes only after start has run, so it never begins a video that autoPlay held back.
        if (player != null && prepared && started && !player.isPlaying()) {
            player.start();
            handler.post(ticker);
            if (listener != null) {
                listener.onVideoResume();
            }
        }
    }

    public void stopVideo() {
        if (player != null && prepared) {
            player.stop();
            // A stopped player can't play until it is prepared again. Clearing prepared keeps
            // pause, seek and the position getters off it until loadVideo makes a new one.
            prepared = false;
        }
        handler.removeCallbacks(ticker);
    }

    // Lets the player go and keeps where it was; the view waits for the next load.
    public void releaseVideo() {
        // Read before releasePlayer, because getCurrentPosition returns 0 once the player is gone.
        lastPosition = getCurrentPosition();
        releasePlayer();
        if (watchingNetwork) {
            watchingNetwork = false;
            context.unregisterReceiver(networkReceiver);
        }
    }

    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        } else {
            // Kept for onPrepared to apply once the player is ready.
            seekPosition = position;
        }
    }

    public int getCurrentPosition() {
        // Returns 0 while no player is prepared, including after stopVideo.
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    // How long playback has waited for data, in milliseconds.
    public long getStuckTime() {
        return stuckTime;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        setLoading(false);
        if (seekPosition > 0) {
            mp.seekTo((int) seekPosition);
            seekPosition = 0;
        }
        if (listener != null) {
            listener.onVideoPrepared();
        }
        // Starts now if autoPlay is on or playVideo was already called. Otherwise it waits for
        // playVideo.
        if (autoPlay || playRequested) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(ticker);
        if (listener != null) {
            listener.onVideoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(ticker);
        setLoading(false);
        if (listener != null) {
            listener.onVideoError(what, extra, "");
        }
        // Returning true marks the error as handled, so MediaPlayer doesn't also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            bufferingStart = SystemClock.elapsedRealtime();
            setLoading(true);
            if (listener != null) {
                listener.onVideoBuffering();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // For example, buffering from 10000 to 12500 on the elapsed clock adds 2500 ms to
            // stuckTime.
            stuckTime += SystemClock.elapsedRealtime() - bufferingStart;
            setLoading(false);
        }
        // false: the info is reported as not handled here.
        return false;
    }

    private void start() {
        // Set first so that resumeVideo and playVideo see that playback has begun.
        started = true;
        player.start();
        handler.post(ticker);
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        started = false;
    }

    private void setLoading(boolean loading) {
        loadingView.setVisibility(loading && showLoading ? View.VISIBLE : View.GONE);
    }

    // Keeps the video's shape inside the view unless it is to fill it.
    private void fitVideo(int width, int height) {
        // -1 is MATCH_PARENT. It is kept when the video is to fill the view or a size is unknown.
        int w = -1;
        int h = -1;
        if (!scaleToFit && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Compares aspect ratios by cross-multiplying in long, which avoids both division and
            // int overflow.
            boolean wider = (long) videoWidth * height > (long) videoHeight * width;
            // For a 1920x1080 video in a 1000x1000 view, 1920*1000 > 1080*1000, so the video is
            // wider: w = 1000 and h = 1000*1080/1920 = 562.
            w = wider ? width : (int) ((long) height * videoWidth / videoHeight);
            h = wider ? (int) ((long) width * videoHeight / videoWidth) : height;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        // Sets the params only when the size changes, so a layout pass that leaves it unchanged
        // asks for no new layout.
        if (params.width != w || params.height != h) {
            params.width = w;
            params.height = h;
            textureView.setLayoutParams(params);
        }
    }
}
