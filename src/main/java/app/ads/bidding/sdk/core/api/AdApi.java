/*
 * Declares one server call that takes the TypeToken whose owner hears the answer.
 */
package app.ads.bidding.sdk.core.api;

import app.ads.bidding.sdk.core.net.TypeToken;

/** The bidding server's API. */
public class AdApi {
    public interface BidApi {
        void request(TypeToken<Object> answer);
    }
}
