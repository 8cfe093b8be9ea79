/*
 * Sends log lines to logcat only while the static debug flag is set, and puts a fixed prefix in
 * front of each tag. Callers also check the flag themselves so they skip building messages.
 */
package com.vivo.ad.config;

import android.util.Log;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class DebugLog {
    public static boolean debug;

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(StringDecryptor.decrypt(new byte[]{}, 43) + tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        if (debug) {
            Log.e(StringDecoder.decrypt(new byte[]{}, 216) + tag, msg, e);
        }
    }
}
