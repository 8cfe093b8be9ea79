package ad.bidding.util;

import ad.bidding.sdk.core.common.runtime.AppContext;

public class ResourceKeys {
    // The id of the app's resource of that name, 0 if there is none.
    public static int getResourceKey(String name) {
        return ResourceUtil.getResourceId(AppContext.getInstance().getContext(), name);
    }
}
