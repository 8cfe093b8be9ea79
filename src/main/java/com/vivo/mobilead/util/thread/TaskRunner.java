/*
 * Sends Runnables to one of three places: the pool behind TaskExecutor, a single worker
 * HandlerThread that runs posted tasks one at a time in post order, or the main looper.
 */
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.vivo.mobilead.util.TaskExecutor;

/** Runs tasks on the main thread, on one worker thread, or on the pool. */
public final class TaskRunner {
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static Handler worker;

    private TaskRunner() {
    }

    /**
     * Synchronized so that concurrent first calls start only one HandlerThread, which every later
     * call then reuses.
     */
    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread(TaskRunner.class.getSimpleName());
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }

    public static void runOnWorker(Runnable task) {
        worker().post(task);
    }

    public static void runOnWorkerDelayed(Runnable task, long delayMillis) {
        worker().postDelayed(task, delayMillis);
    }

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, synchronously, instead of waiting behind
        // queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UI.post(task);
        }
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        UI.postDelayed(task, delayMillis);
    }

    /**
     * Removes pending posts from both handlers, and starts the worker if it was not yet running.
     * Tasks given to execute are not affected.
     */
    public static void removeCallbacks(Runnable task) {
        UI.removeCallbacks(task);
        worker().removeCallbacks(task);
    }
}
