package app.ad.vivo.api;

/** A WeChat config callback, as the social manager keeps it. */
public interface StringResultListener {
}
