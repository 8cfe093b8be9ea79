package ad.bidding.util;

import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.EventParams;

public class LogShortcuts {
    public static void report(int type) {
        reportCount(type, 0);
    }

    public static void reportCode(int type, int value) {
        AdReporter.report(type, null, value, null, null);
    }


    public static void reportWithListener(int type, int arg0, int arg1, EventParams arg2) {
        AdReporter.report(type, null, arg0, arg1, arg2);
    }

    public static void reportValues(int type, int arg0, int arg1) {
        AdReporter.report(type, null, arg0, arg1, null);
    }

    public static void reportCount(int type, int arg0) {
        AdReporter.report(type, null, null, arg0, null);
    }
}
