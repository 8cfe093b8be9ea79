package app.sdk.core.ads.internal.loader;

import app.ad.preload.AdPreloader;

public class AdLoaderUtils {
    // Notes when the ad unit was last loaded.
    public static void load(String adUnitId) {
        AdPreloader.getInstance().timestamps.put(adUnitId, System.currentTimeMillis());
    }
}
