/*
 * Maps an ad request type to a registry slot prefix and looks up an integer for that prefix and
 * the request id. Types without a prefix get 50 straight away.
 */
package ad.bidding.util;

import ad.bidding.sdk.core.common.runtime.AppContext;
import ad.bidding.sdk.client.core.ads.AdRequest;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdRequestKeys {

    public static int getRequestKey(AdRequest adRequest, String requestId) {
        String prefix;
        switch (adRequest) {
            // Both native request types share one prefix, so they read the same registry slot for
            // a given request id.
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD: {
                prefix = StringDecoder.decode(new byte[]{},
                        179);
            }
            break;
            case UNIFIED_INTERSTITIAL: {
                prefix = StringDecoder.decode(new byte[]{},
                        64);
            }
            break;
            case UNIFIED_BANNER: {
                prefix = StringDecryptor.decodeAndDecrypt(new byte[]{},
                        166);
            }
            break;
            // Any other type returns 50 without touching the registry.
            default:
                return 50;
        }
        // The same 50 is passed to getSlotValue, so it matches the value returned for unmapped
        // types.
        return AppContext.getInstance().getRegistry().getSlotValue(prefix, requestId, 50);
    }
}
