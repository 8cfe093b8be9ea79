package com.media;

/** Stand-in for the media (background music) client's callback. The client itself is outside code. */
public class MediaClient {

    public interface MediaCallback {
        void onResponse(int status, String message, String type);
    }
}
