/*
 * Wraps a ProgressView as a virtual-view node whose native view is the player's own view. Clicks
 * on that view, and the player's prepared and error events, go to the AdWebCallback if one is set;
 * other events are ignored. startPlayback sets the source and cover and loads the video.
 * setPlayState or resumePlayback then plays it. The playEnabled flag gates both loading and
 * resuming.
 */
package com.vivo.mobilead.unified.base.view;

import android.view.View;

import com.vivo.ad.model.AdAsset;
import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.d.VideoListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.unified.base.template.widget.ProgressView;
import com.vivo.mobilead.unified.base.view.overlay.AdWebCallback;

// The template's end-card video: it loads the ad's video without playing it, tells its callback
// when the video is ready or fails and when it is tapped, and plays when asked, once or in a loop.
public class VideoPlayer extends ViewBase {
    /**
     * Does the actual playback; all the playback, seek, mute and release calls delegate to it.
     */
    private final ProgressView player;
    private AdWebCallback playCallback;
    private boolean loop;
    /**
     * Starts as true. When false, startPlayback loads nothing and resumePlayback does nothing, but
     * pause, seek, mute and reset still reach the player.
     */
    private boolean playEnabled = true;

    public VideoPlayer(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        player = new ProgressView(context, viewCache);
        // With autoplay off, loading only prepares the video; playback waits for resumePlayback.
        player.setAutoPlay(false);
        __mNative = player.getNativeView();
        __mNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playCallback != null) {
                    // Clicks are dropped until setPlayCallback has supplied a callback.
                    playCallback.onClick(1, isAutoDL(), ClickSource.CLICK);
                }
            }
        });
        player.setVideoListener(new VideoListener() {
            @Override
            public void onVideoPrepared() {
                if (playCallback != null) {
                    playCallback.onLoaded();
                }
            }

            @Override
            public void onVideoError(int what, int extra, String message) {
                if (playCallback != null) {
                    playCallback.onError(message);
                }
            }

            @Override
            public void onVideoCompletion() {
                // When looping, the video rewinds to zero and resumes. Otherwise it stays at its
                // end.
                if (loop) {
                    player.seekTo(0);
                    player.resumeVideo();
                }
            }

            @Override
            public void onVideoStart() {
                // The cover stays visible while the video loads and is hidden only once playback
                // has started.
                player.hideCover();
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoProgress(long position, long duration) {
            }

            @Override
            public void onVideoBuffering() {
            }

            @Override
            public void onVideoBufferingUpdate(int percent) {
            }
        });
    }

    public void setPlayCallback(AdWebCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }

    // 1 plays the video, anything else holds it.
    public void setPlayState(int state) {
        // For example, 1 plays the video, while 0 or 2 pause it.
        if (state == 1) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    public void startPlayback(AdModel ad, String posId, BackUrlInfo backUrlInfo, int showType, int duration) {
        AdAsset video = ad.getVideo();
        // If the ad has no video or play is disabled, the player gets no source. The ad itself
        // must not be null, because getVideo is called before this check.
        if (playEnabled && video != null) {
            // The source goes in through the generic attribute setter, keyed by the hash code of
            // the name src.
            player.setAttribute("src".hashCode(), video.getVideoUrl());
            player.setCoverUrl(ad.getCoverUrl());
            player.loadVideo();
        }
    }

    public void setMute(boolean muted) {
        player.setMute(muted);
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public void pausePlayback() {
        player.pauseVideo();
    }

    // Plays from where it is, or starts the loaded video.
    public void resumePlayback() {
        if (playEnabled) {
            player.playVideo();
            player.resumeVideo();
        }
    }

    public void resetPlayback() {
        // Pausing before seeking to zero leaves the video parked at its start instead of playing
        // on.
        player.pauseVideo();
        player.seekTo(0);
    }

    public void destroy() {
        // Frees the video held by the wrapped player.
        player.releaseVideo();
    }
}
