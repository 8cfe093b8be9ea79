package com.vivo.mobilead.antifraud.codec;

import android.util.Log;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * DebugLog class provides logging utilities for the application.
 * Supports different log levels: debug, info, warn, error, verbose
 */
public final class DebugLog {
    // Log level constants
    private static int logLevel = Log.WARN;
    private static boolean enabled;
    public static String logTag = CodecUtils.decodeString(StringDecoder.decode(new byte[] {}, 244));

    /**
     * Enable or disable logging.
     * @param enabled Enable or disable logging
     */
    private static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    /**
     * Set the log level.
     * @param level Log level (Log.ERROR, Log.WARN, Log.INFO, Log.DEBUG, Log.VERBOSE)
     */
    private static void setLevel(int level) {
        logLevel = level;
    }

    /**
     * Log verbose level messages.
     */
    private static void verbose(String tag, String message, Object... params) {
        if (enabled && logLevel <= Log.VERBOSE) {
            Log.v(tag, formatMessage(message, params));
        }
    }
    
    /**
     * Log debug level messages.
     */
    public static void debug(String tag, String message, Object... params) {
        if (enabled && logLevel <= Log.DEBUG) {
            Log.d(tag, formatMessage(message, params));
        }
    }
    
    /**
     * Log info level messages.
     */
    public static void info(String tag, String message, Object... params) {
        if (enabled && logLevel <= Log.INFO) {
            Log.i(tag, formatMessage(message, params));
        }
    }
    
    /**
     * Log warning level messages.
     */
    public static void warn(String tag, String message, Object... params) {
        if (enabled && logLevel <= Log.WARN) {
            Log.w(tag, formatMessage(message, params));
        }
    }
    
    /**
     * Log error level messages.
     */
    public static void error(String tag, String message, Object... params) {
        if (enabled && logLevel <= Log.ERROR) {
            Log.e(tag, formatMessage(message, params));
        }
    }
    
    /**
     * Log error messages regardless of the enabled status.
     */
    private static void errorAlways(String tag, String message, Object... params) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, formatMessage(message, params));
        }
    }

    /**
     * Log exception stacktraces.
     */
    public static void logException(Throwable e) {
        if (enabled) {
            e.printStackTrace();
        }
    }

    /**
     * Format log message with parameters; string array parameters are replaced in place by their joined form.
     */
    private static String formatMessage(String format, Object... params) {
        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof String[]) {
                params[i] = joinStrings((String[]) params[i]);
            }
        }
        String message = String.format(format, params);
        return new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[] {}, 214)).append(Thread.currentThread().getId()).append(StringDecoder.decode(new byte[] {}, 108)).append(message).toString();
    }

    /**
     * Join string array elements with a separator.
     */
    private static String joinStrings(String[] strings) {
        if (strings.length == 0) {
            return StringDecoder.decode(new byte[] {}, 32);
        }
        
        StringBuilder joined = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[] {}, 203));
        for (int i = 0; i < strings.length - 1; i++) {
            joined.append(strings[i]).append(StringDecoder.decode(new byte[] {}, 90));
        }
        joined.append(strings[strings.length - 1]).append(StringDecryptor.decodeAndDecrypt(new byte[] {}, 76));
        return joined.toString();
    }
}
