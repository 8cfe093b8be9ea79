package com.vivo.mobilead.util.broadcast;

/** Receives the messages that BroadcastRegistry dispatches by their data. */
public interface BroadcastListener {
    void onMessage(BroadcastMessage message);
}
