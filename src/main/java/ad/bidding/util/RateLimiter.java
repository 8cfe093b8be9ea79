package ad.bidding.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives AVIF decoding up after too many failures in a row; a decoded image starts the count again.
 */
public class RateLimiter {
    public static final RateLimiter INSTANCE = new RateLimiter();
    public static final int MAX_FAILURES = 3;

    public final AtomicInteger failures = new AtomicInteger();
    public volatile boolean enabled = true;

    public static RateLimiter getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // True once the tries left have fallen below the threshold.
    public boolean isBelowThreshold() {
        return failures.get() >= MAX_FAILURES;
    }

    public boolean isLocked() {
        return !enabled || isBelowThreshold();
    }

    public void increment() {
        failures.incrementAndGet();
    }

    public void reset() {
        failures.set(0);
    }

    public void checkState() {
        reset();
    }
}
