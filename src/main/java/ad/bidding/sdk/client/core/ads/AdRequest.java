package ad.bidding.sdk.client.core.ads;

// The kinds of ad that a request asks for.
public enum AdRequest {
    NATIVEEXPRESSAD, NATIVEUNIFIEDAD, UNIFIED_BANNER, UNIFIED_INTERSTITIAL, UNIFIED_INTERSTITIAL_FULLSCREEN
}
