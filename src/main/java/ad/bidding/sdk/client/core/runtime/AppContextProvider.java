package ad.bidding.sdk.client.core.runtime;

public class AppContextProvider {

    public enum NetworkType {
        UNKNOWN, WIFI, NET_2G, NET_3G, NET_4G
    }

    // Lets the host answer the mobile network type itself.
    public interface AppCallback {
        NetworkType onFallback();
    }
}
