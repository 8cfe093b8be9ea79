package com.vivo.mobilead.antifraud;

import java.util.Set;

/**
 * The anti-fraud part's entry: the options that the host sets it up with (none until it does), and
 * the callback that is told the server's device id.
 */
public final class VivoAntiFraud {
    public static volatile VivoOption option;
    private static volatile IDeviceIdCallback serverIdCallback;

    /** Told the device id that the server gives, or the kind of error. */
    public interface IDeviceIdCallback {
        void onSuccess(String id);

        void onError(int errorType);
    }

    public static IDeviceIdCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public static void setServerIdCallback(IDeviceIdCallback callback) {
        serverIdCallback = callback;
    }

    private VivoAntiFraud() {
    }

    /** The host's app ids and channel, the id sources it turns off, and its report and test switches. */
    public static final class VivoOption {
        private final String appId;
        private final String appKey;
        private final String channel;
        private final Set<String> disabledKeys;
        private final boolean reportEnabled;
        private final boolean testMode;

        public VivoOption(String appId, String appKey, String channel, Set<String> disabledKeys,
                          boolean reportEnabled, boolean testMode) {
            this.appId = appId;
            this.appKey = appKey;
            this.channel = channel;
            this.disabledKeys = disabledKeys;
            this.reportEnabled = reportEnabled;
            this.testMode = testMode;
        }

        public String getChannel() {
            return channel;
        }

        public boolean isReportEnabled() {
            return reportEnabled;
        }

        public boolean isTestMode() {
            return testMode;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public Set<String> getDisabledKeys() {
            return disabledKeys;
        }
    }
}
