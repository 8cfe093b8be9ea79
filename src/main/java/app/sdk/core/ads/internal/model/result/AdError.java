package app.sdk.core.ads.internal.model.result;

/** An ad session's error. */
public class AdError {
}
