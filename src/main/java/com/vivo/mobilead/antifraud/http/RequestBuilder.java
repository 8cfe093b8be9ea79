package com.vivo.mobilead.antifraud.http;

import android.net.Uri;

/**
 * The address of a device id request. The anti-fraud server's own address is not part of the
 * project, so it is empty until the host (or a test) points it at a server.
 */
public class RequestBuilder {
    public static volatile String SERVER_URL = "";
    private final String url;

    private RequestBuilder(String url) {
        this.url = url;
    }

    public static RequestBuilder create(String appKey, String appId, String channel) {
        return new RequestBuilder(Uri.parse(SERVER_URL).buildUpon()
                .appendQueryParameter("appKey", appKey)
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("channel", channel)
                .build().toString());
    }

    public String getUrl() {
        return url;
    }
}
