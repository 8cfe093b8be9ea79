package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

/** The client that finished its start, and whether it runs as a plugin that the host loaded. */
public class DynamicClientInfo {
    private static final DynamicClientInfo instance = new DynamicClientInfo();
    private ISdkClient client;
    private Map<String, String> config;

    public static DynamicClientInfo getInstance() {
        return instance;
    }

    public void update(ISdkClient client, Map<String, String> config) {
        this.client = client;
        this.config = config;
    }

    public boolean isConnected() {
        return client != null && Helpers.isDynamicEnv();
    }

    public boolean isAvailable() {
        return isConnected();
    }

    /** The version of the registered client. */
    public String getAppId() {
        return client == null ? "" : client.getVersion();
    }
}
