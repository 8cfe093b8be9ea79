package com.vivo.mobilead.identifier.provider;

import android.content.Context;

/** Stand-in for the phone maker's identifier provider (part of the device): it holds no ids. */
public final class ProviderIds {
    private ProviderIds() {
    }

    public static String queryDeviceType(Context context) {
        return null;
    }

    public static String queryOaid(Context context) {
        return null;
    }

    public static String queryVaid(Context context) {
        return null;
    }
}
