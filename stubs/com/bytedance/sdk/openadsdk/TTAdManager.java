package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (ByteDance) ad manager. */
public class TTAdManager {
    /** The stand-in's version, which is no release of the real SDK. */
    public String getSDKVersion() {
        return "0-stand-in";
    }
}
