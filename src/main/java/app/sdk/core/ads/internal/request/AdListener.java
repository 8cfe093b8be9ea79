package app.sdk.core.ads.internal.request;

/** Told the outcome of a preloaded ad. */
public interface AdListener {
}
