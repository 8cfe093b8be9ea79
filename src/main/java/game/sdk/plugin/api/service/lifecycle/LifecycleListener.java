package game.sdk.plugin.api.service.lifecycle;

/** The type of the plug-in services that hear of the lifecycle. */
public interface LifecycleListener {
}
