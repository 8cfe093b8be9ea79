/*
 * Handles one SdkCall against a given client and returns nothing.
 */
package com.vivo.unionsdk.realname.call;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

public interface CallHandler {
    void handle(ISdkClient client, SdkCall call);
}
