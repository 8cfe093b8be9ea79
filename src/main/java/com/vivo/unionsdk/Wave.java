package com.vivo.unionsdk;

import android.util.Log;

import com.vivo.unionsdk.utils.LOG;

/** Turns the SDK's debug output on when the device's log level for it asks for it. */
public class Wave {
    private static final String TAG = "unionsdk";

    public static void init() {
        LOG.DEBUG = Log.isLoggable(TAG, Log.DEBUG);
    }
}
