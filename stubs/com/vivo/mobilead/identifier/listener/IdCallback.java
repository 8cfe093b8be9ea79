package com.vivo.mobilead.identifier.listener;

/** Told the OAID that the phone maker's identifier service gives, or why it gives none. */
public interface IdCallback {
    void onSuccess(String oaid);

    void onFailure(Exception e);
}
