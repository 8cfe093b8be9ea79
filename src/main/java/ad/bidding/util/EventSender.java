/*
 * Builds playback-style report events and passes them to AdReporter. Each event is an EventBuilder
 * given a fixed type code, the request body as source and a timestamp. Every method is one of two
 * paths: sendEvent for the plain events, and sendProgress for the one event that also carries a
 * progress value.
 */
package ad.bidding.util;

import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.AdRequestBody;
import app.ad.sdk.bidding.core.report.EventBuilder;

public class EventSender {
    /**
     * Shared path for the start, pause, update and stop events; the builder gets its source and
     * time set before it is handed to AdReporter.send.
     */
    public static void sendEvent(int type, AdRequestBody requestBody, long time) {
        EventBuilder eventBuilder = new EventBuilder(type);
        eventBuilder.setSource(requestBody);
        eventBuilder.setTime(time);
        AdReporter.send(eventBuilder);
    }

    public static void sendUpdate(AdRequestBody request, long time) {
        sendEvent(2300004, request, time);
    }

    public static void sendStart(AdRequestBody request, long time) {
        sendEvent(2300002, request, time);
    }

    public static void sendStop(AdRequestBody request, long time) {
        sendEvent(2300006, request, time);
    }

    /**
     * Follows the same steps as sendEvent but also sets progress, so it builds its own
     * EventBuilder.
     */
    public static void sendProgress(AdRequestBody request, long progress, long time) {
        EventBuilder eventBuilder = new EventBuilder(2300005);
        eventBuilder.setSource(request);
        // The long is narrowed to int, so values outside the int range wrap rather than clamp.
        eventBuilder.setProgress((int) progress);
        eventBuilder.setTime(time);
        AdReporter.send(eventBuilder);
    }

    public static void sendPause(AdRequestBody request, long time) {
        sendEvent(2300003, request, time);
    }
}
