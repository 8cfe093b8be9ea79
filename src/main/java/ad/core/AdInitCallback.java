package ad.core;

import ad.agent.InitAgent;

public class AdInitCallback implements InitAgent.InitCallback {
    /**
     * The AdBase argument is not stored, and the interface declares no methods.
     */
    public AdInitCallback(AdBase baseAd) {
    }
}
