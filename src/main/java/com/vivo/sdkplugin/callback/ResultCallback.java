/*
 * Callback interface that reports a single int status as a result.
 */
package com.vivo.sdkplugin.callback;

public interface ResultCallback {
    void onResult(int status);
}
