package app.ad.vivo.api;

/** A call's result, as the result listeners receive it. */
public class NativeAdInfo {
}
