/*
 * Thin forwarders to AdReporter, each fixing one numeric event ID so callers never pass raw IDs.
 * Most pass only the request body and an int value to reportEvent. sendEvent1403002 and
 * sendEvent1403005 use reportEventWithParams instead, adding a count and EventParams.
 */
package ad.bidding.util;

import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.AdRequestBody;
import app.ad.sdk.bidding.core.report.EventParams;

public class MessageSender {
    public static void sendEvent1403016(AdRequestBody adRequestBody, int value) {
        AdReporter.reportEvent(1403016, adRequestBody, value);
    }

    public static void sendEvent1403004(AdRequestBody adRequestBody, int value) {
        AdReporter.reportEvent(1403004, adRequestBody, value);
    }

    public static void sendEvent1403002(AdRequestBody adRequestBody, int value, int count, EventParams eventParams) {
        // The count and params are passed through unchanged, in the order reportEventWithParams
        // expects after the body and value.
        AdReporter.reportEventWithParams(1403002, adRequestBody, value, count, eventParams);
    }

    public static void sendEvent1403005(AdRequestBody adRequestBody, int value, int count, EventParams eventParams) {
        AdReporter.reportEventWithParams(1403005, adRequestBody, value, count, eventParams);
    }

    public static void sendEvent1403001(AdRequestBody adRequestBody, int value) {
        AdReporter.reportEvent(1403001, adRequestBody, value);
    }

    public static void sendEvent1403015(AdRequestBody adRequestBody, int value) {
        AdReporter.reportEvent(1403015, adRequestBody, value);
    }

    public static void sendEvent1403003(AdRequestBody adRequestBody, int value) {
        AdReporter.reportEvent(1403003, adRequestBody, value);
    }

    public static void sendEvent1403000(AdRequestBody adRequestBody, int value) {
        AdReporter.reportEvent(1403000, adRequestBody, value);
    }
}
