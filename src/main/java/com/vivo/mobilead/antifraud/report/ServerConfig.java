package com.vivo.mobilead.antifraud.report;

/** The anti-fraud server's settings: how often to retry, and whether reports are on. */
public class ServerConfig {
    private final int maxRetry;
    private final boolean enabled;

    public ServerConfig(int maxRetry, boolean enabled) {
        this.maxRetry = maxRetry;
        this.enabled = enabled;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
