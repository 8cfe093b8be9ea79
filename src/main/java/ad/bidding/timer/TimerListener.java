/*
 * Callbacks that CountdownController drives: onUpdate on every round, and onTick once, when the
 * round reaches getInterval.
 */
package ad.bidding.timer;

public interface TimerListener {

    void onTick(long round);

    long getInterval();

    void onUpdate(long round);
}
