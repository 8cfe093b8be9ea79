/*
 * Receives the vibration status as an integer after a status query.
 */
package com.vivo.unionsdk.open;

public interface VibrateStatusCallback {
    void onReceivedVibrateStatus(int status);
}
