/*
 * Fills a renderer's listener slot on behalf of a container, so the container sees every action's
 * data while a swappable delegate still gets the callbacks.
 */
package ad.gdt.nativeview;

import sdk.ui.render.engine.view.AdRenderer;
import app.ui.touch.action.ActionRecord;

/**
 * Passes action start, action and action end callbacks to an optional delegate. Actions also
 * push their data into the container.
 */
public class ContainerEventForwarder implements AdRenderer.RendererListener {
    public final NativeAdContainer container;
    /**
     * Null until setDelegate is called; while null, start and end callbacks are dropped.
     */
    public AdRenderer.RendererListener delegate;


    public ContainerEventForwarder(NativeAdContainer container) {
        this.container = container;
    }

    public void setDelegate(AdRenderer.RendererListener listener) {
        delegate = listener;
    }

    @Override
    public void onActionStart(AdRenderer renderer, ActionRecord action) {
        if (delegate == null) return;
        delegate.onActionStart(renderer, action);
    }

    @Override
    public boolean shouldHandle(AdRenderer renderer, ActionRecord action) {
        // Without a delegate the action is reported as not handled.
        boolean handled = false;
        if (delegate != null) {
            handled = delegate.shouldHandle(renderer, action);
        }
        // Runs whether or not the delegate handled the action, and only after the delegate has
        // decided.
        container.applyData(renderer, action.subtitle, action.meta, action.extras);
        return handled;
    }

    @Override
    public void onActionEnd(AdRenderer renderer, ActionRecord action) {
        if (delegate == null) return;
        delegate.onActionEnd(renderer, action);
    }
}
