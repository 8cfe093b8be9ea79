package com.data;

/** Stand-in for the data client's callback. The client itself is outside code; no member of it is called. */
public class DataClient {

    public interface DataCallback {
        void onResponse(int code, String message, String data);
    }
}
