/*
 * Each report overload fills an EventBuilder with a code and an optional body, value, count and
 * params, then passes it to send. send reads the report url at that moment and builds the event's
 * url from it. The overloads differ only in which values they leave null, and null values are left
 * out of the url.
 */
package app.ad.sdk.bidding.core.report;

import android.text.TextUtils;

import ad.bidding.util.HttpHelper;
import app.ad.bidding.sdk.core.config.UrlConfig;

/**
 * Sends the SDK's events to the report server that {@link UrlConfig} names, one GET each, at low
 * priority. Without a report url the event is dropped.
 */
public class AdReporter {

    public static void send(EventBuilder event) {
        String url = UrlConfig.getUrl();
        if (!TextUtils.isEmpty(url)) {
            HttpHelper.loadUrlWithPriority(event.toUrl(url), false);
        }
    }

    public static void report(int code, AdRequestBody body, Integer value, Integer count, EventParams params) {
        EventBuilder event = new EventBuilder(code);
        event.setSource(body);
        event.setValues(value, count, params);
        send(event);
    }

    /**
     * The count stays null, so the url carries no count parameter.
     */
    public static void report(int code, AdRequestBody body, int value, EventParams params) {
        report(code, body, value, null, params);
    }

    public static void report(int code, AdRequestBody body, int value) {
        report(code, body, value, null, null);
    }

    /**
     * Only the code, the time and any unit reach the url.
     */
    public static void report(int code, AdRequestBody body) {
        report(code, body, null, null, null);
    }

    public static void reportEvent(int code, AdRequestBody body, int value) {
        report(code, body, value);
    }

    public static void reportEventWithParams(int code, AdRequestBody body, int value, int count, EventParams params) {
        report(code, body, value, count, params);
    }
}
