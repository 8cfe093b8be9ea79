package ad.bidding.sdk.client.core.net.config;

import app.ad.sdk.bidding.core.report.AdReporter;
import app.ad.sdk.bidding.core.report.EventParams;

// The network client's events, sent through the SDK's reporter.
public class EventReporter {
    public static void report(int code, int value, EventParams params) {
        AdReporter.report(code, null, value, params);
    }
}
