package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

import java.util.Arrays;

/**
 * The ad events of the app downloads. The ad server that takes them is not part of the
 * project, so each event is written to the log with its ad and values.
 */
public final class ErrorReporter {
    private static final String TAG = ErrorReporter.class.getSimpleName();

    private ErrorReporter() {
    }

    private static void report(String event, AdModel ad, Object... values) {
        LogUtil.info(TAG, event + " " + (ad == null ? null : ad.getAdId()) + " " + Arrays.toString(values));
    }

    public static void reportDownloadStart(AdModel ad, int actionType, int source, String requestId) {
        report("downloadStart", ad, actionType, source, requestId);
    }

    public static void reportDownloadResume(AdModel ad, int actionType, String requestId) {
        report("downloadResume", ad, actionType, requestId);
    }

    public static void reportDownloadStatus(AdModel ad, String requestId) {
        report("downloadStatus", ad, requestId);
    }

    public static void reportDownloadResult(AdModel ad, int result, int state, String requestId) {
        report("downloadResult", ad, result, state, requestId);
    }

    public static void reportInstallStart(AdModel ad) {
        report("installStart", ad);
    }

    public static void reportInstallCheck(AdModel ad, int result) {
        report("installCheck", ad, result);
    }

    public static void reportInstallResult(AdModel ad, int result) {
        report("installResult", ad, result);
    }
}
