package com.vivo.mobilead.antifraud;

import java.util.Set;

/** The anti-fraud part's entry: the options that the host sets it up with (none until it does). */
public final class VivoAntiFraud {
    public static volatile VivoOption option;

    private VivoAntiFraud() {
    }

    /** The host's app ids and the id sources it turns off. */
    public static final class VivoOption {
        private final String appId;
        private final String appKey;
        private final Set<String> disabledKeys;

        public VivoOption(String appId, String appKey, Set<String> disabledKeys) {
            this.appId = appId;
            this.appKey = appKey;
            this.disabledKeys = disabledKeys;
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
