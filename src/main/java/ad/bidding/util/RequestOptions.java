package ad.bidding.util;

public class RequestOptions {
    // How a request is retried: the wait before each new try.
    public static class AdRequestBody {
        public long retryDelayMillis;

        public AdRequestBody(long retryDelayMillis) {
            this.retryDelayMillis = retryDelayMillis;
        }
    }
}
