/*
 * Reports the result of an authentication check: success, or failure with an integer code.
 */
package com.vivo.unionsdk.open;

public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int code);
}
