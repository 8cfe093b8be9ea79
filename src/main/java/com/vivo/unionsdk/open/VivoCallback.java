/*
 * Receives the result of a command as request code, result and info strings.
 */
package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String requestCode, String result, String info);
}
