package com.vivo.mobilead.antifraud.report;

/** How long to wait between tries of a device id request, and how many tries to make. */
public class RetryPolicyManager {
    private volatile int intervalSeconds;
    private volatile int maxRetry;

    public void setRetryPolicy(int intervalSeconds, int maxRetry) {
        this.intervalSeconds = intervalSeconds;
        this.maxRetry = maxRetry;
    }

    public static final class InstanceHolder {
        private static final RetryPolicyManager INSTANCE = new RetryPolicyManager();

        private InstanceHolder() {
        }

        public static RetryPolicyManager getInstance() {
            return INSTANCE;
        }
    }
}
