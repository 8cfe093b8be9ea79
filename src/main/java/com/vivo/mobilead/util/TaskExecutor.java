/*
 * Runs the SDK's work on one shared thread pool.
 */
package com.vivo.mobilead.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The SDK's background pool. */
public final class TaskExecutor {
    /**
     * A cached pool starts threads on demand and reuses idle ones, with no bound on their number.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return POOL.submit(task);
    }
}
