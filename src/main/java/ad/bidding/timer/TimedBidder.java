/*
 * Runs a countdown of 9999000 ms in 500 ms steps and hands each tick's remaining value to a
 * CountdownController as the round. Before starting the timer, it builds a BidApi service from the
 * request's base URL. It then issues a request typed by a TypeToken bound to this object, whose
 * tracker getTracker exposes.
 */
package ad.bidding.timer;

import app.ads.bidding.sdk.core.request.AdRequest;
import app.ads.bidding.sdk.core.api.AdApi;
import app.ads.bidding.sdk.core.util.Base64Codec;
import app.ads.bidding.sdk.core.net.NumberUtils;
import app.ads.bidding.sdk.core.net.ServiceFactory;
import app.ads.bidding.sdk.core.net.Tracker;
import app.ads.bidding.sdk.core.net.TypeToken;

public class TimedBidder implements NumberUtils {

    public final Base64Codec.CountdownTimer timer;
    public final Tracker tracker;

    public TimedBidder(AdRequest adRequest, final CountdownController listener) {
        tracker = new Tracker();
        timer = new Base64Codec.CountdownTimer(9999000L, 500L);
        timer.setTickListener(new Base64Codec.TickListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // The value passed on comes from the timer's getRemaining, not from the
                // millisUntilFinished argument.
                long round = timer.getRemaining();
                listener.onTick(round);
            }

            @Override
            public void onFinish() {

            }
        });
        startTimer(adRequest, timer);
    }

    public final void startTimer(AdRequest adRequest, Base64Codec.CountdownTimer timer) {
        ServiceFactory.create(adRequest.getBaseUrl(), AdApi.BidApi.class).build()
                .request(new TypeToken<Object>(this) {

                });
        // The timer starts only after the request call returns. If building the service or issuing
        // the request throws, the timer is never started.
        timer.start();
    }

    @Override
    public Tracker getTracker() {
        return tracker;
    }
}
