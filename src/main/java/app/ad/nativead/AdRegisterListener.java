package app.ad.nativead;

/** Listens to the registration of a native ad's view. */
public interface AdRegisterListener {
}
