/*
 * Wraps a third-party native express ad view inside a VivoNativeExpressView so it can be shown as
 * a video ad. The constructor adds the given view as a white-backed child, registers a media
 * listener on it, and preloads the video when the network type check passes. That listener
 * forwards start, pause, completion and error callbacks to the inherited mediaListener and reports
 * each video start. destroy releases the wrapped view.
 */
package com.vivo.mobilead.unified.base.view.nativeexpress;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.parser.ResponseHandler;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.AppCleaner;
import com.vivo.mobilead.util.ErrorReporter;

import app.crypto.strings.StringDecoder;

/**
 * Description: 原生模版广告的视频播放封装
 */
public class NativeExpressVideoView extends VivoNativeExpressView {

    /**
     * May be null; then nothing is added or registered and destroy does nothing.
     */
    private NativeExpressADView expressView;

    /**
     * Captured only to be passed to the report sent when a video starts.
     */
    private String placementId;
    private String appKey;
    private String extraInfo;
    private boolean isBidding;

    public NativeExpressVideoView(Context context,
                                  NativeExpressADView expressADView, String placementId,
                                  String appKey, String extraInfo, IBidding wrapper) {
        super(context, null, wrapper);
        expressView = expressADView;
        this.placementId = placementId;
        this.appKey = appKey;
        this.extraInfo = extraInfo;
        // True exactly when a bidding wrapper was supplied.
        this.isBidding = wrapper != null ? true : false;
        if (expressADView != null) {
            setBackgroundColor(Color.WHITE);
            FrameLayout.LayoutParams lpLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            addView(expressADView, lpLayout);
            // expressListener is set by its field initializer, which Java runs after super() and
            // before this body, so it is not null here.
            expressADView.setMediaListener(expressListener);

            int netType = AppCleaner.getNetworkType(context);
            // Preloading happens only when the reported network type equals 100; for any other
            // value the video is not preloaded here.
            if (netType == 100) {
                expressADView.preloadVideo();
            }

        }
    }

    /**
     * Every forwarding callback checks mediaListener first, because no listener may be set.
     */
    private NativeExpressMediaListener expressListener = new NativeExpressMediaListener() {

        //对应 SDK 的 onVideoStart();
        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }

            // The start report is sent even when no mediaListener is set, and it reads the config
            // version at the moment playback starts.
            ErrorReporter.report(StringDecoder.decode(new byte[]{-43}, 225),
                    String.valueOf(ResponseHandler.config.version),
                    placementId, appKey, extraInfo, 1, isBidding);
        }

        // Cached, loading, ready, init and page events are received but ignored.
        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {

        }

        // 对应 SDK 的 onVideoPause();
        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        //对应 SDK 的 onVideoCompletion()
        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            if (mediaListener != null) {
                // A null adError yields code -1 with an empty message; otherwise the code and
                // message are copied across unchanged.
                VivoAdError vivoAdError = new VivoAdError(-1, "");
                if (adError != null) {
                    vivoAdError = new VivoAdError(adError.getErrorCode(), adError.getErrorMsg());
                }
                mediaListener.onVideoError(vivoAdError);
            }
        }

        //暂无
        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        //暂无
        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }
    };

    @Override
    public void destroy() {
        // Releases only the wrapped view; when it is null, destroy does nothing.
        if (expressView != null) {
            expressView.destroy();
        }
    }
}
