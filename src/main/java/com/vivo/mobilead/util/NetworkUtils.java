package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.AdManager2;

// Whether the device is online, asked through the context that the SDK was set up with.
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected() {
        return AppCleaner.getNetworkType(AdManager2.getInstance().getContext()) != 0;
    }
}
