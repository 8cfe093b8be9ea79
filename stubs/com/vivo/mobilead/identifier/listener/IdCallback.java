package com.vivo.mobilead.identifier.listener;

/**
 * Stand-in, with the rest of com.vivo.mobilead.identifier, for the phone maker's identifier service
 * (part of the device): told the OAID that the service gives, or why it gives none.
 */
public interface IdCallback {
    void onSuccess(String oaid);

    void onFailure(Exception e);
}
