/*
 * Tells the game whether the player confirmed leaving or cancelled it.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
