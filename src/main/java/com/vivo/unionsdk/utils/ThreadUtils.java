package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "unionsdk-" + count.getAndIncrement());
        }
    };
    private static final ExecutorService worker = Executors.newCachedThreadPool(sThreadFactory);
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public static void runOnUiThread(long delayMillis, Runnable runnable) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        worker.execute(runnable);
    }
}
