package com.vivo.mobilead.identifier.listener;

import android.content.Context;

/**
 * Stand-in for the client of the phone maker's identifier service, which is part of the device
 * and not of the project: there is no service, so each listener is told that no id is supported.
 */
public final class IdListenerRegistry {
    private IdListenerRegistry() {
    }

    public static void registerListener(Context context, IdCallback callback) {
        if (callback != null) {
            callback.onFailure(new UnsupportedOperationException("no identifier service"));
        }
    }
}
