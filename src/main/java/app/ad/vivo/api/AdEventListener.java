package app.ad.vivo.api;

/** A mini program's callback, as the social manager keeps it. */
public interface AdEventListener {
}
