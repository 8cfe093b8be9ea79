package ad.agent;

import ad.core.AdController;

/**
 * Reward video lifecycle: load, show and close, each for one controller.
 */
public abstract class RewardVideoAgent extends NativeBridge {
    public abstract void load(AdController controller);
    public abstract void show(AdController controller);
    public abstract void close(AdController controller);
}
