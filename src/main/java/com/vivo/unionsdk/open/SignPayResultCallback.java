/*
 * Receives the integer result code and a message string from a signing flow.
 */
package com.vivo.unionsdk.open;

public interface SignPayResultCallback {
    void onSignPayResult(int resultCode, String message);
}
