package app.ads.bidding.sdk.core.net;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the answers to an owner's requests, and keeps the last status. */
public class Tracker {
    public final AtomicInteger answers = new AtomicInteger();
    public volatile int lastStatus;

    public void record(int status) {
        lastStatus = status;
        answers.incrementAndGet();
    }
}
