package com.vivo.mobilead.model;

/**
 * The ad server's addresses. The SDK's own values are not part of the project, so they are
 * empty until the host (or a test) points them at a server.
 */
public final class ApiUrls {
    /** Ad list requests (AdFetchTask). */
    public static volatile String AD_REQUEST_URL = "";
    /** Single-ad requests (AdRequestTask). */
    public static volatile String REQUEST_URL = "";

    private ApiUrls() {
    }
}
