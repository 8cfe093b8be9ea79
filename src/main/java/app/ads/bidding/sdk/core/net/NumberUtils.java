package app.ads.bidding.sdk.core.net;

/** What owns the requests that a {@link TypeToken} answers: its tracker counts them. */
public interface NumberUtils {
    Tracker getTracker();
}
