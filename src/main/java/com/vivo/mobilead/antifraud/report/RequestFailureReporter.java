package com.vivo.mobilead.antifraud.report;

import com.vivo.mobilead.antifraud.codec.DebugLog;

/** Keeps the last device id request that failed for good: its body and address. */
public class RequestFailureReporter {
    private volatile String body;
    private volatile String url;

    public void init(String body, String url) {
        this.body = body;
        this.url = url;
        DebugLog.warn(DebugLog.logTag, "request failed: " + url);
    }

    public static final class InstanceHolder {
        private static final RequestFailureReporter INSTANCE = new RequestFailureReporter();

        private InstanceHolder() {
        }

        public static RequestFailureReporter getInstance() {
            return INSTANCE;
        }
    }
}
