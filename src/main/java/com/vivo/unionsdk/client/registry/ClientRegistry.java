/*
 * Hands a client and its config to the DynamicClientInfo singleton, which replaces whatever pair
 * it stored before.
 */
package com.vivo.unionsdk.client.registry;

import com.vivo.unionsdk.dynamic.client.internal.DynamicClientInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;

import java.util.Map;

public class ClientRegistry {
    public static void register(ISdkClient client, Map<String, String> config) {
        DynamicClientInfo.getInstance().update(client, config);
    }
}
