/*
 * Reads the Wi-Fi scan results and keeps two volatile state fields, so that a write from one
 * thread is seen by the others.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/** The Wi-Fi scan state that the request's environment flag reports. */
public final class ConnectionChecker {
    public static volatile int state;
    public static volatile boolean stateChanged;

    private ConnectionChecker() {
    }

    public static List<ScanResult> getNetworkList(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = manager == null ? null : manager.getScanResults();
            return results == null ? new ArrayList<>() : results;
        } catch (SecurityException e) {
            return new ArrayList<>();
        }
    }
}
