/*
 * Callback interface that hands a VivoPayInfo to its receiver.
 */
package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo vivoPayInfo);
}
