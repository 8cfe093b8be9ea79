package ad.bidding.util;

import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.AdRequestBody;
import app.ad.sdk.bidding.core.report.EventParams;

public class MessageSender {
    public static void sendEvent1403016(AdRequestBody adRequestBody, int i) {
        AdReporter.reportEvent(1403016, adRequestBody, i);
    }

    public static void sendEvent1403004(AdRequestBody adRequestBody, int i) {
        AdReporter.reportEvent(1403004, adRequestBody, i);
    }

    public static void sendEvent1403002(AdRequestBody adRequestBody, int i, int i2, EventParams eventParams) {
        AdReporter.reportEventWithParams(1403002, adRequestBody, i, i2, eventParams);
    }

    public static void sendEvent1403005(AdRequestBody adRequestBody, int i, int i2, EventParams eventParams) {
        AdReporter.reportEventWithParams(1403005, adRequestBody, i, i2, eventParams);
    }

    public static void sendEvent1403001(AdRequestBody adRequestBody, int i) {
        AdReporter.reportEvent(1403001, adRequestBody, i);
    }

    public static void sendEvent1403015(AdRequestBody adRequestBody, int i) {
        AdReporter.reportEvent(1403015, adRequestBody, i);
    }

    public static void sendEvent1403003(AdRequestBody adRequestBody, int i) {
        AdReporter.reportEvent(1403003, adRequestBody, i);
    }

    public static void sendEvent1403000(AdRequestBody adRequestBody, int i) {
        AdReporter.reportEvent(1403000, adRequestBody, i);
    }
}
