package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.open.shared.ISdkClient;

/** The client that the loader chose and that runs inside this app. */
public class InternalClient {
    public static ISdkClient get() {
        return SdkClientManager.getSdkClient(SdkClientManager.getInstance());
    }
}
