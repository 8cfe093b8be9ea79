package app.sdk.core.ads.internal.model.result;

/** The answer that an ad session is bound to. */
public class AdResponse {
}
