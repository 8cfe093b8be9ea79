package com.vivo.mobilead.unified.reward;

// What a reward video ad tells the app.
public interface UnifiedVivoRewardVideoAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRewardVerify();
}
