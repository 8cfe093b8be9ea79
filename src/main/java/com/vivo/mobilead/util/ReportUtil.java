package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ClickInfo;
import com.vivo.mobilead.model.constant.ReportType;

import java.util.Arrays;

/**
 * The ad's own reports (tracks and clicks) that its pages and views send. The ad server that takes
 * them is not part of the project, so each is written to the log with its ad and values.
 */
public final class ReportUtil {
    private static final String TAG = ReportUtil.class.getSimpleName();

    private ReportUtil() {
    }

    private static void log(ReportType type, AdModel ad, Object... values) {
        LogUtil.info(TAG, type + " " + (ad == null ? null : ad.getAdId()) + " " + Arrays.toString(values));
    }

    public static void report(AdModel ad, ReportType type, String reportTag, String trackTag, String params,
                              String extra, String callback) {
        log(type, ad, reportTag, trackTag, params, extra, callback);
    }

    public static void reportClick(AdModel ad, ReportType type, int rawX, int rawY, int x, int y, int upRawX,
                                   int upRawY, int upX, int upY, String requestId, String extraInfo, String callback) {
        log(type, ad, rawX, rawY, x, y, upRawX, upRawY, upX, upY, requestId, extraInfo, callback);
    }

    public static void reportEvent(AdModel ad, ReportType type, String source, String extra) {
        log(type, ad, source, extra);
    }

    public static void reportClick(AdModel ad, ReportType type, int rawX, int rawY, int x, int y, int upRawX,
                                   int upRawY, int upX, int upY, ClickInfo clickInfo, String source, String extraInfo,
                                   String callback) {
        log(type, ad, rawX, rawY, x, y, upRawX, upRawY, upX, upY, clickInfo, source, extraInfo, callback);
    }

    // The shown view's left, top, right and bottom on the screen.
    public static void reportExposure(AdModel ad, ReportType type, int left, int top, int right, int bottom,
                                      String source, String callback) {
        log(type, ad, left, top, right, bottom, source, callback);
    }
}
