/*
 * Thin wrappers around AdReporter.report that fill the arguments a caller leaves out with null.
 * Each method differs only in which of value, count and params it passes on.
 */
package ad.bidding.util;

import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.EventParams;

public class LogShortcuts {
    public static void report(int type) {
        // Reports with a count of 0, not a null count.
        reportCount(type, 0);
    }

    public static void reportCode(int type, int value) {
        AdReporter.report(type, null, value, null, null);
    }


    public static void reportWithListener(int type, int value, int count, EventParams params) {
        AdReporter.report(type, null, value, count, params);
    }

    public static void reportValues(int type, int value, int count) {
        AdReporter.report(type, null, value, count, null);
    }

    public static void reportCount(int type, int count) {
        AdReporter.report(type, null, null, count, null);
    }
}
