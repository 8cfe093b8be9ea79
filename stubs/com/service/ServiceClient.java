package com.service;

/** Stand-in for the service client's callback. The client itself is outside code; no member of it is called. */
public class ServiceClient {

    public interface ServiceCallback {
        void onResponse(int requestId, String token, String number);
    }
}
