package ad.bidding.util;

import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.EventBuilder;
import app.ad.sdk.bidding.core.report.EventSource;

public class EventSender {
    public static void sendEvent(int type, EventSource requestBody, long arg0) {
        EventBuilder eventBuilder = new EventBuilder(type);
        eventBuilder.setSource(requestBody);
        eventBuilder.setTime(arg0);
        AdReporter.send(eventBuilder);
    }

    public static void sendUpdate(EventSource request, long time) {
        sendEvent(2300004, request, time);
    }

    public static void sendStart(EventSource request, long time) {
        sendEvent(2300002, request, time);
    }

    public static void sendStop(EventSource request, long time) {
        sendEvent(2300006, request, time);
    }

    public static void sendProgress(EventSource request, long time1, long time2) {
        EventBuilder eventBuilder = new EventBuilder(2300005);
        eventBuilder.setSource(request);
        eventBuilder.setProgress((int) time1);
        eventBuilder.setTime(time2);
        AdReporter.send(eventBuilder);
    }

    public static void sendPause(EventSource request, long time) {
        sendEvent(2300003, request, time);
    }
}
