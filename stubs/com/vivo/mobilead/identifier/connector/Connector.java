package com.vivo.mobilead.identifier.connector;

import android.content.Context;

/** Stand-in for the phone maker's OAID service connection (part of the device): it reads no id. */
public final class Connector {
    private Connector() {
    }

    public static String readOaid(Context context) {
        return null;
    }
}
