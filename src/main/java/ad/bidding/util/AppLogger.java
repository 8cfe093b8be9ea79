/*
 * Static wrappers over android.util.Log that map each helper onto one Log level, sometimes with a
 * fixed tag or a formatted message.
 */
package ad.bidding.util;

import android.util.Log;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.ad.bidding.sdk.core.component.base.Component;

public class AppLogger {

    static {
        new ReentrantReadWriteLock();
    }

    public static String getTag(Component component) {
        return "";
    }

    /**
     * Despite its name this goes through logError, so the message is written at error level with
     * no throwable.
     */
    public static void logDebug(String tag, String format) {
        logError(tag, format, null);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void logError(String message) {
        logError("", message, null);
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    /**
     * String.format throws IllegalFormatException when the format and params do not match; the
     * exception reaches the caller and nothing is logged.
     */
    public static void logFormat(String tag, String format, Object... params) {
        Log.d(tag, String.format(format, params));
    }

    public static void logMessage(String message) {
        Log.i("", message);
    }

    /**
     * The params are joined with Arrays.toString, so ("a", 1) logs as "[a, 1]".
     */
    public static void logVerbose(String tag, Object... params) {
        Log.v(tag, java.util.Arrays.toString(params));
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
