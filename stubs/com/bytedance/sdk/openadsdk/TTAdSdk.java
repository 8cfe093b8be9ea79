package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (ByteDance) ad SDK's entry: its manager reports the stand-in's version. */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
