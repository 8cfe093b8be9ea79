/*
 * Signals, with no arguments, that the SDK's initialization has finished.
 */
package com.vivo.unionsdk.open;

public interface SdkInitCallback {
    void onInitFinished();
}
