package app.ad.nativead;

/** Told when a native ad's view is registered. */
public interface AdRegisterCallback {
}
