package ad.bidding.sdk.client.core.net.config;

import ad.bidding.sdk.core.common.runtime.AppContext;

// Feature switches held in the SDK's settings: a switch's stored bits turn flags on.
public class SwitchConfig {
    public static final SwitchConfig INSTANCE = new SwitchConfig();

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key, int flags) {
        return (AppContext.getInstance().getPrefs().getInt(key, 0) & flags) == flags;
    }
}
