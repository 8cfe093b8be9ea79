package ad.agent;

import ad.core.AdContainer;
import ad.core.AdController;

/**
 * Banner lifecycle. Every call receives the controller it acts on.
 */
public abstract class BannerAgent extends NativeBridge {
    public abstract void attach(AdController controller, AdContainer container);
    public abstract void load(AdController controller);
    public abstract void close(AdController controller);
}
