/*
 * The two priorities by which RequestQueue picks the pool for a request.
 */
package ad.bidding.sdk.client.core.net;

public class Priority {
    public enum Level {
        High, Low
    }
}
