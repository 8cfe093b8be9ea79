package ad.agent;

import ad.core.AdController;

/**
 * Interstitial lifecycle. Each step, up to release, takes the controller it applies to.
 */
public abstract class InterstitialAgent extends NativeBridge {
    public abstract void load(AdController controller);
    public abstract void show(AdController controller);
    public abstract void reset(AdController controller);
    public abstract void dismiss(AdController controller);
    public abstract void close(AdController controller);
    public abstract void release(AdController controller);
}
