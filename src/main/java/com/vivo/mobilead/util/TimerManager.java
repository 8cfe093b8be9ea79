package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

// The delayed exposure reports of shown ads, each under the time its ad showed: a report runs
// after its delay, at once when its ad is clicked first, and not at all once cancelled.
public final class TimerManager {
    private static final TimerManager INSTANCE = new TimerManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, Runnable> tasks = new HashMap<>();

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void schedule(final long key, final SafeRunnable task, long delayMs, AdModel ad) {
        cancel(key);
        Runnable timed = new Runnable() {
            @Override
            public void run() {
                synchronized (TimerManager.this) {
                    tasks.remove(key);
                }
                task.run();
            }
        };
        tasks.put(key, timed);
        handler.postDelayed(timed, delayMs);
    }

    public synchronized void notifyClick(long key) {
        Runnable timed = tasks.get(key);
        if (timed != null) {
            handler.removeCallbacks(timed);
            handler.post(timed);
        }
    }

    public synchronized void cancel(long key) {
        Runnable timed = tasks.remove(key);
        if (timed != null) {
            handler.removeCallbacks(timed);
        }
    }
}
