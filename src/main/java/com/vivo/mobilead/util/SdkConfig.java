package com.vivo.mobilead.util;

/**
 * What the host set the SDK up with. The host's settings are not part of the project, so every
 * value keeps its default: no custom user agent, channel, tags, user or ids, and nothing forbidden.
 */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    private String userAgent;
    private String sdkVersion;
    private String channel;
    private String userTags;
    private String uid;
    private String aaid;
    private int idType;
    private boolean customController;
    private boolean locationAllowed = true;
    private boolean deviceInfoAllowed = true;
    private boolean externalCacheEnabled = true;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserTags() {
        return userTags;
    }

    public String getUid() {
        return uid;
    }

    public String getAaid() {
        return aaid;
    }

    public int getIdType() {
        return idType;
    }

    public boolean hasCustomController() {
        return customController;
    }

    public boolean isLocationAllowed() {
        return locationAllowed;
    }

    public boolean isDeviceInfoAllowed() {
        return deviceInfoAllowed;
    }

    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }
}
