/*
 * Receives the answer to a call as a map from string keys to string values.
 */
package com.vivo.unionsdk.open.template;

import java.util.Map;

public interface SdkCallback {
    void onSdkResult(Map<String, String> data);
}
