/*
 * Receives whether the secretary is enabled, along with a code, and any change in the message
 * count.
 */
package com.vivo.unionsdk.open;

public interface SecretaryHandler {
    void onSecretaryEnable(boolean isEnable, int code);

    void onMessageCountChanged(int count);
}
