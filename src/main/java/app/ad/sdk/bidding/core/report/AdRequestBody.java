package app.ad.sdk.bidding.core.report;

// What a reported event is about: the ad unit of one request, and whether its ad is still to come.
public class AdRequestBody {
    public String adUnitId;
    public long requestTime = System.currentTimeMillis();
    public boolean pending = true;
    public long maxAgeMillis = 30 * 60 * 1000L;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isStale() {
        return System.currentTimeMillis() - requestTime > maxAgeMillis;
    }
}
