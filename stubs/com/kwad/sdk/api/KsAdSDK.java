package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's entry; its load manager loads no ad. */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
