package ad.agent;

import ad.core.AdContainer;
import ad.core.AdController;

public abstract class SplashAgent extends NativeBridge {

    /**
     * Public and never set in this class, so it stays null until assigned.
     */
    public InitAgent initAgent;

    public abstract void load();
    public abstract void show(AdController controller);
    public abstract void attach(AdController controller,AdContainer container);
    /**
     * Takes four plain strings, with no controller or container.
     */
    public abstract void open(String placementId, String appId, String packageName, String title);
}
