/*
 * Holds the shared executors used across the code: one cached pool, two separate single-thread
 * executors and one single-thread scheduler. Each executor has a factory that names its threads.
 */
package ad.bidding.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import app.crypto.strings.StringDecoder;

public class ThreadPools {
    /**
     * Creates threads on demand and reuses idle ones, so bursts of tasks run in parallel.
     */
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r,
                    StringDecoder.decode(new byte[]{}, 130));
        }
    });
    /**
     * Alias of cachedPool, not a separate pool; tasks sent to either share the same threads.
     */
    public static final ExecutorService defaultPool = cachedPool;
    /**
     * singlePool and serialPool are distinct executors, each with one thread. Tasks on the same
     * executor run one at a time in submission order. The two executors are not ordered against
     * each other.
     */
    public static final ExecutorService singlePool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r,
                    StringDecoder.decode(new byte[]{}, 184));
        }
    });
    public static final ExecutorService serialPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r,
                    StringDecoder.decode(new byte[]{}, 227));
        }
    });
    /**
     * One thread runs all delayed and periodic tasks, so a long task holds back later ones.
     */
    public static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r,
                    StringDecoder.decode(new byte[]{}, 152));
        }
    });
}
