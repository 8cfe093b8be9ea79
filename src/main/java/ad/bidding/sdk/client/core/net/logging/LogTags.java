/*
 * Holds the log tag string for network messages.
 */
package ad.bidding.sdk.client.core.net.logging;

public class LogTags {
    public static final String NETWORK = "Network";
}
