package app.sdk.core.render.view.effect;

/**
 * A visual effect that a touch action adds to its renderer.
 */
public interface ViewEffect {
}
