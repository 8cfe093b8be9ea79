/*
 * Wraps android.util.Log, putting a decoded prefix in front of every tag and returning the int
 * result of the Log call.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import app.crypto.strings.StringDecryptor;

public final class LogUtil {
    private static String tagOf(String tag) {
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 74) + tag;
    }

    public static int logError(String tag, String message) {
        return Log.e(tagOf(tag), message);
    }

    public static int logInfo(String tag, String message) {
        return Log.i(tagOf(tag), message);
    }

    public static int logException(String tag, String message, Throwable throwable) {
        return Log.e(tagOf(tag), message, throwable);
    }
}
