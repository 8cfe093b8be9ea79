package app.ad.vivo.api;

/** Receives a call's result. */
public interface NativeAdResultListener {
    void onResult(NativeAdInfo result);
}
