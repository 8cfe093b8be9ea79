package com.network;

/** Stand-in for the network client's callbacks. The client itself is outside code; no member of it is called. */
public class RequestClient {

    public interface MessageCallback {
        void onResponse(String message);
    }

    public interface StatusCallback {
        void onResponse(String message, int status);
    }

    public interface StatusMessageCallback {
        void onResponse(String message, int status, String detail);
    }

    public interface CodeMessageCallback {
        void onResponse(int code, String message, String detail);
    }
}
