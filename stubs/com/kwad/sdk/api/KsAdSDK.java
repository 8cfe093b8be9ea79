package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's entry; its load manager loads no ad. */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** The stand-in's version, which is no release of the real SDK. */
    public static String getSDKVersion() {
        return "0-stand-in";
    }
}
