package com.vivo.mobilead.d;

// What a video view tells its host about playback; positions and durations are in milliseconds.
public interface VideoListener {
    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoPrepared();

    void onVideoCompletion();

    void onVideoError(int errorEncodeType, int errorCode, String errorMsg);

    void onVideoProgress(long position, long duration);

    void onVideoBuffering();

    void onVideoBufferingUpdate(int percent);

    // The network's type (0 for none) when it changes while a video is loaded.
    default void onStateChanged(int state) {
    }
}
