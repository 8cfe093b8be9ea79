/*
 * Receives an integer real-name status when the fill-in flow reports back.
 */
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
