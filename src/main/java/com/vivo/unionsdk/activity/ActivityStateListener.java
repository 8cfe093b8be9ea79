/*
 * Single-method callback that is handed an integer state.
 */
package com.vivo.unionsdk.activity;

public interface ActivityStateListener {
    void onStateChanged(int state);
}
