package app.analytics;

import game.sdk.plugin.api.service.lifecycle.LifecycleListener;

/** The analytics service, registered as a lifecycle listener. */
public class AnalyticsServiceImpl implements LifecycleListener {
}
