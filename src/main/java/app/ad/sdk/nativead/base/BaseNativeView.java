package app.ad.sdk.nativead.base;

/** A banner view as the native ad manager keeps it by user id; the banner views implement it. */
public interface BaseNativeView {
}
