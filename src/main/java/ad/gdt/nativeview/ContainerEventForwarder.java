package ad.gdt.nativeview;

import ad.template.engine.core.render.AdRenderer;
import ad.template.engine.core.render.RenderListener;
import app.ui.touch.action.ActionRecord;

/**
 * Passes show, action and hide callbacks to an optional delegate. Actions also push their data
 * into the container.
 */
public class ContainerEventForwarder implements AdRenderer.RendererListener {
    public final NativeAdContainer container;
    public RenderListener delegate;


    public ContainerEventForwarder(NativeAdContainer container) {
        this.container = container;
    }

    public void setDelegate(RenderListener listener) {
        delegate = listener;
    }

    @Override
    public void onShow(AdRenderer renderer, ActionRecord action) {
        if (delegate == null) return;
        delegate.onShow(renderer, action);
    }

    @Override
    public boolean onAction(AdRenderer renderer, ActionRecord action) {
        boolean handled = false;
        if (delegate != null) {
            handled = delegate.onAction(renderer, action);
        }
        // This runs even with no delegate or when the delegate handled the action, so template
        // data is always applied.
        container.applyData(renderer, action.subtitle, action.meta, action.extras);
        return handled;
    }

    @Override
    public void onHide(AdRenderer renderer, ActionRecord action) {
        if (delegate == null) return;
        delegate.onHide(renderer, action);
    }
}
