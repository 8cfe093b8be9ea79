/*
 * Relays timer rounds to a TimerListener, and fires the listener's onTick at most once, when the
 * round reaches the listener's interval. setListenerAndStart stores the listener and can build a
 * TimedBidder that calls back into onTick, so the listener must be set before ticks arrive.
 */
package ad.bidding.timer;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.ads.bidding.sdk.core.request.AdRequest;
import ad.bidding.util.AppLogger;

public class CountdownController {

    public TimerListener listener;

    /**
     * Volatile, so a write on one thread is seen by ticks on another. Once it is true, later
     * rounds only reach onUpdate.
     */
    public volatile boolean finished;

    public static final String logTag = StringDecryptor.decodeAndDecrypt(
            new byte[]{},192);

    public CountdownController(AdRequest config) {
        this.config = config;
    }

    public void setListener(TimerListener listener) {
        setListenerAndStart(listener, false);
    }

    public void setListenerAndStart(TimerListener listener, boolean startImmediate) {
        this.listener = listener;
        if (startImmediate) {
            new TimedBidder(config, this);
        }
    }

    public void onTick(long round) {
        AppLogger.logFormat(logTag, StringDecoder.decodeAndDecrypt(
                new byte[]{},226), round);
        listener.onUpdate(round);
        long interval = listener.getInterval();
        // Long.MAX_VALUE means there is no threshold: onUpdate still runs on every round, but
        // onTick never fires.
        if (interval == Long.MAX_VALUE) {
            return;
        }
        // The check is round >= interval rather than equality, so a skipped round still triggers.
        // Example: with interval 3 and rounds 1, 2, 4, 5, onTick fires once, on round 4.
        if (finished || round < interval) {
            return;
        }
        AppLogger.logFormat(logTag, StringDecryptor.decodeAndDecrypt(
                new byte[]{},88), round, interval);
        finished = true;
        listener.onTick(round);
    }

    public final AdRequest config;
}
