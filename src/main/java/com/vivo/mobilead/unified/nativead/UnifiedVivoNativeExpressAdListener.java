package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

// What a native express ad tells the app.
public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(VivoNativeExpressView view);

    void onAdFailed(VivoAdError error);

    void onAdShow(VivoNativeExpressView view);

    void onAdClick(VivoNativeExpressView view);

    void onAdClose(VivoNativeExpressView view);
}
