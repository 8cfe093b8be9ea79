package game.sdk.plugin.api.service.analytics;

/** Told when the analytics plug-in has been set up. */
public interface AnalyticsInitCallback {
}
