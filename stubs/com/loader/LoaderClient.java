package com.loader;

/** Stand-in for the loader client's callback. The client itself is outside code; no member of it is called. */
public class LoaderClient {

    public interface LoadCallback {
        void onLoaded();

        void onResult(int result);
    }
}
