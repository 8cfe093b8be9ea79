package ad.agent;

import ad.core.AdPreferences;

/**
 * Unlike the other agents, this does not extend NativeBridge.
 */
public abstract class InitAgent {

    /**
     * Starts false. Nothing in this class sets it.
     */
    public boolean initialized;
    public interface InitCallback {
    }

    public abstract void init(AdPreferences preferences, InitCallback callback);
}
