/*
 * Accepts an ad request only when it is non-null and has slot info with a non-empty app id and a
 * non-empty slot id.
 */
package ad.bidding.util;

import android.text.TextUtils;

import app.ads.bidding.sdk.core.request.AdRequest;

public class ConfigValidator {
    public static boolean isConfigValid(AdRequest bundle) {
        return !(bundle == null || bundle.getSlotInfo() == null
                || TextUtils.isEmpty(bundle.getSlotInfo().appId)
                || TextUtils.isEmpty(bundle.getSlotInfo().slotId));
    }
}
