/*
 * Turns each ad event of the SDK into one info line in the log: downloads, installs, loads, shows,
 * clicks, closes, video and sensor readings. Every public method hands the private report a fixed
 * event name, the ad when it has one, and its values in a fixed order, and that method formats the
 * line. The caller-named report is the one exception to the fixed name. Several methods share an
 * event name, so their lines differ only in their values.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdModel.AdStyle;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ReportType;

import java.util.Arrays;

/**
 * The ad events of the app downloads. The ad server that takes them is not part of the
 * project, so each event is written to the log with its ad and values.
 */
public final class ErrorReporter {
    /**
     * The log tag of every line, the simple class name "ErrorReporter".
     */
    private static final String TAG = ErrorReporter.class.getSimpleName();

    private ErrorReporter() {
    }

    /**
     * The line is the event, then the ad id (the text "null" when the ad is null), then the values
     * in Arrays.toString form. So reportInstallResult(ad, 3) logs "installResult", the id and
     * "[3]", and a call with no values ends in "[]".
     */
    private static void report(String event, AdModel ad, Object... values) {
        LogUtil.info(TAG, event + " " + (ad == null ? null : ad.getAdId()) + " " + Arrays.toString(values));
    }

    /**
     * Each download event puts the request id last among its values.
     */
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

    /**
     * No values are passed, so the line ends in "[]".
     */
    public static void reportInstallStart(AdModel ad) {
        report("installStart", ad);
    }

    public static void reportInstallCheck(AdModel ad, int result) {
        report("installCheck", ad, result);
    }

    public static void reportInstallResult(AdModel ad, int result) {
        report("installResult", ad, result);
    }

    /**
     * This and the next three methods take no ad, so their lines show the ad id as "null", and the
     * request id and token sit among the values instead.
     */
    public static void reportLoadRequest(String requestId, String token, String from, int count, int requestType,
                                         int loadSource, int adSource, int bidType, boolean bidding) {
        report("loadRequest", null, requestId, token, from, count, requestType, loadSource, adSource, bidType, bidding);
    }

    public static void reportLoadResult(String requestId, String token, String mapId, String code, int requestType,
                                        int loadSource, int resultType, int errorCode, String errorMessage,
                                        int adSource, boolean bidding) {
        report("loadResult", null, requestId, token, mapId, code, requestType, loadSource, resultType, errorCode,
                errorMessage, adSource, bidding);
    }

    /**
     * Shares the name "show" with the ad-based reportShow; here the ad id reads "null" and the
     * scene is the first value.
     */
    public static void reportShow(String scene, String adSource, String code, String token, String requestId,
                                  long showTime, int showType, boolean bidding) {
        report("show", null, scene, adSource, code, token, requestId, showTime, showType, bidding);
    }

    public static void reportClick(String scene, String adSource, String code, String token, String requestId,
                                   int clickArea, boolean autoJump, boolean bidding) {
        report("click", null, scene, adSource, code, token, requestId, clickArea, autoJump, bidding);
    }

    public static void reportFeedbackClick(AdModel ad, String positionId) {
        report("feedbackClick", ad, positionId);
    }

    public static void reportFiveElementClick(AdModel ad, String source) {
        report("fiveElementClick", ad, source);
    }

    /**
     * Shares "adEvent" with the key-and-value overload; this line has three values led by the
     * ReportType, that one has two.
     */
    public static void reportAdEvent(AdModel ad, ReportType type, String scene, String extra) {
        report("adEvent", ad, type, scene, extra);
    }

    /**
     * The only method whose event name comes from the caller. The cast types the null as the ad,
     * so the call reaches the private logger with ad id "null" and six values.
     */
    public static void report(String event, String sdkVersion, String placementId, String appKey, String extra,
                              int result, boolean bidding) {
        report(event, (AdModel) null, sdkVersion, placementId, appKey, extra, result, bidding);
    }

    /**
     * Logged under "error", with scene, type and result in that order.
     */
    public static void report(AdModel ad, String scene, int type, int result) {
        report("error", ad, scene, type, result);
    }

    public static void reportAdEvent(AdModel ad, String key, String value) {
        report("adEvent", ad, key, value);
    }

    public static void reportDeepLink(AdModel ad, int result, int errorCode, String errorMessage, String requestId,
                                      int x, int y, String clickUrl) {
        report("deepLink", ad, result, errorCode, errorMessage, requestId, x, y, clickUrl);
    }

    public static void reportWebDownload(AdModel ad, String requestId, int auto) {
        report("webDownload", ad, requestId, auto);
    }

    /**
     * The config appears through its toString, as one value among six.
     */
    public static void reportDownload(AdModel ad, String buttonText, AdConfig config, String code, boolean auto,
                                      String from) {
        report("download", ad, buttonText, config, code, auto, from);
    }

    /**
     * Logged under "video"; position and duration are longs here, while reportPlayEnd takes them
     * as ints.
     */
    public static void report(AdModel ad, String source, String token, int scene, int status, long position,
                              long duration, int type, String reason, String extra) {
        report("video", ad, source, token, scene, status, position, duration, type, reason, extra);
    }

    public static void reportTemplateLoad(AdModel ad, String scene, String token, String template, int result, int code) {
        report("templateLoad", ad, scene, token, template, result, code);
    }

    public static void reportPlayEnd(AdModel ad, int position, int duration, int status, String source, AdStyle style) {
        report("playEnd", ad, position, duration, status, source, style);
    }

    public static void reportClose(AdModel ad, String source, AdStyle style, int status, int position, int type) {
        report("close", ad, source, style, status, position, type);
    }

    public static void reportShow(AdModel ad, String source, String adId, String param, int format, String token, int exposureType) {
        report("show", ad, source, adId, param, format, token, exposureType);
    }

    public static void reportShowStart(AdModel ad, String source, String adId, String param, int format, String token) {
        report("showStart", ad, source, adId, param, format, token);
    }

    public static void reportExposure(AdModel ad, String source, String adId, String param, int format, String token, int exposureType) {
        report("exposure", ad, source, adId, param, format, token, exposureType);
    }

    /**
     * Reads the raw and view coordinates and the request id from config before logging, so config
     * must not be null.
     */
    public static void reportClick(AdModel ad, AdConfig config, String data, String param, String scene, int type, String token) {
        report("click", ad, config.rawX, config.rawY, config.x, config.y, config.requestId, data, param, scene, type, token);
    }

    /**
     * Also reads the click area, trigger type and request id from config, so config must not be
     * null.
     */
    public static void reportJumpClick(AdModel ad, int type, AdConfig config, String param, boolean fromLayer, String scene, int action) {
        report("jumpClick", ad, type, config.clickArea, config.triggerType, config.requestId, param, fromLayer, scene, action);
    }

    /**
     * This and the style-based reportClose both log "close" with five values, told apart by the
     * second (ad id or style); reportCloseWithReason adds reason, code and extra.
     */
    public static void reportClose(AdModel ad, String source, String adId, int format, int position, int type) {
        report("close", ad, source, adId, format, position, type);
    }

    public static void reportCloseWithReason(AdModel ad, String source, String adId, int format, int position, int type,
                                             String reason, int code, String extra) {
        report("close", ad, source, adId, format, position, type, reason, code, extra);
    }

    public static void reportCloseClick(AdModel ad, String source) {
        report("closeClick", ad, source);
    }

    public static void reportDialogShow(AdModel ad, String source) {
        report("dialogShow", ad, source);
    }

    public static void reportVideoStart(AdModel ad, String source, String adId, String param) {
        report("videoStart", ad, source, adId, param);
    }

    public static void reportVideoComplete(AdModel ad, int position, int duration, int format, String source, String adId) {
        report("videoComplete", ad, position, duration, format, source, adId);
    }

    public static void reportVideoError(AdModel ad, int format, String source, String adId) {
        report("videoError", ad, format, source, adId);
    }

    /**
     * The stuck time is a long, and the video URL is logged whole.
     */
    public static void reportVideoStuck(AdModel ad, String source, String adId, String param, long stuckTime, String videoUrl) {
        report("videoStuck", ad, source, adId, param, stuckTime, videoUrl);
    }

    /**
     * The three readings are doubles and print in Java's default text for a double.
     */
    public static void reportSensorData(AdModel ad, String source, double x, double y, double z) {
        report("sensor", ad, source, x, y, z);
    }

    /**
     * Logged under the fixed name "event", with the caller's own event name as the first value.
     */
    public static void reportEvent(AdModel ad, String event, String source, String extra) {
        report("event", ad, event, source, extra);
    }
}
