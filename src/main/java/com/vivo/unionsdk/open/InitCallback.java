package com.vivo.unionsdk.open;

/** The game's callback for the end of the SDK's start. */
public interface InitCallback {
    void onInitFinished();
}
