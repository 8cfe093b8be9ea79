package ad.bidding.util;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.ad.bidding.sdk.core.component.base.Component;

public class AppLogger {

    static {
        new ReentrantReadWriteLock();
    }

    public static String getTag(Component component) {
        return "";
    }

    public static void logDebug(String tag, String format) {
        logError(tag, format, null);
    }

    public static void logError(String tag, String message, Throwable e) {
    }

    public static void logException(String tag, Throwable e) {
    }

    public static void logFormat(String tag, String format, Object... params) {
    }

    public static void logMessage(String message) {
    }

    public static void logVerbose(String tag, Object... params) {
    }

    public static void logWarning(String tag, String message) {
    }
}
