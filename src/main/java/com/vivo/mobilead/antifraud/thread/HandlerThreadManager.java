/*
 * Lazily creates a process-wide singleton that starts one HandlerThread for each of types 1, 2, 4,
 * 6 and 7, and registers the main looper under type 3. Two maps are kept in step: handlers maps a
 * type to its Handler, and threadTypeById maps a looper thread id back to its type, so running
 * code can ask which type it is on. Work is posted by type through postTask. destroy quits the
 * background loopers and clears both maps, after which getInstance builds a fresh set of threads.
 */
package com.vivo.mobilead.antifraud.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;

/**
 * Owns one background handler thread per thread type, plus the main-thread handler under type 3.
 */
public class HandlerThreadManager {
    private static HandlerThreadManager instance;
    private SparseArray<Handler> handlers;
    private Map<Long, Integer> threadTypeById;
    private static int THREAD_TYPE_1 = 1;
    private static int THREAD_TYPE_2 = 2;
    private static int THREAD_TYPE_3 = 3;
    private static int THREAD_TYPE_4 = 4;
    private static int THREAD_TYPE_6 = 6;
    private static int THREAD_TYPE_7 = 7;
    /**
     * The constructor's loop bound of 5 matches this array's length; type 3 is absent because it
     * maps to the main looper.
     */
    private static int[] THREAD_TYPES = {1, 2, 4, 6, 7};
    private static String EMPTY = "";

    private HandlerThreadManager() {
        this.threadTypeById = new HashMap();
        this.handlers = new SparseArray<>();
        for (int i = 0; i < 5; i++) {
            int threadType = THREAD_TYPES[i];
            // The thread name is the decoded prefix followed by the type number, for example the
            // prefix plus "4".
            HandlerThread handlerThread = new HandlerThread(new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63)).append(threadType).toString());
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
            // the thread id read here is valid.
            this.threadTypeById.put(Long.valueOf(handlerThread.getLooper().getThread().getId()), Integer.valueOf(threadType));
            this.handlers.put(threadType, handler);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.threadTypeById.put(Long.valueOf(mainHandler.getLooper().getThread().getId()), Integer.valueOf(THREAD_TYPE_3));
        this.handlers.put(THREAD_TYPE_3, mainHandler);
    }

    private int getThreadType(long threadId) {
        return this.threadTypeById.get(Long.valueOf(threadId)).intValue();
    }

    /** Stops all background threads (the main looper is left alone) and drops the instance. */
    public static synchronized void destroy() {
        Handler handler;
        synchronized (HandlerThreadManager.class) {
            if (instance != null) {
                // This handler exists only to get the main thread's id, so the main looper is
                // skipped and never quit.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                for (Map.Entry<Long, Integer> entry : instance.threadTypeById.entrySet()) {
                    if (entry.getKey().longValue() != mainHandler.getLooper().getThread().getId()) {
                        handler = instance.getHandler(entry.getValue().intValue());
                        // Pending messages are dropped first. quitSafely, available from API 18,
                        // still runs messages already due, while quit on older versions discards
                        // everything.
                        handler.removeCallbacksAndMessages(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            handler.getLooper().quitSafely();
                        } else {
                            handler.getLooper().quit();
                        }
                    }
                }
                instance.threadTypeById.clear();
                instance.handlers.clear();
                // Handlers obtained before this point belong to quit loopers, so work posted to
                // them never runs.
                instance = null;
            }
        }
    }

    public static HandlerThreadManager getInstance() {
        synchronized (HandlerThreadManager.class) {
            if (instance == null) {
                instance = new HandlerThreadManager();
            }
            return instance;
        }
    }

    public final int getCurrentThreadType() {
        // Unboxing throws NullPointerException when called from any thread other than the six
        // registered ones.
        return this.threadTypeById.get(Long.valueOf(Thread.currentThread().getId())).intValue();
    }

    public final Handler getHandler(int threadType) {
        // SparseArray returns null for an unknown type, which postTask treats as a silent no-op.
        return this.handlers.get(threadType);
    }

    public final void post(Runnable runnable, int threadType) {
        postTask(runnable, threadType, false, 0L, false);
    }

    public final void postDelayed(Runnable runnable, int threadType, long delayMillis, boolean removePending) {
        postTask(runnable, threadType, false, delayMillis, removePending);
    }

    /**
     * Posts the runnable to the handler of the given type; atFront puts it at the front of the queue,
     * removePending first removes pending copies of it.
     */
    public final void postTask(Runnable runnable, int threadType, boolean atFront, long delayMillis, boolean removePending) {
        Handler handler = getHandler(threadType);
        if (handler == null) {
            return;
        }
        // Only pending posts of this same Runnable instance are removed.
        if (removePending) {
            handler.removeCallbacks(runnable);
        }
        if (atFront) {
            // When atFront is set, delayMillis is ignored and the task runs before anything
            // already queued.
            handler.postAtFrontOfQueue(runnable);
        } else {
            handler.postDelayed(runnable, delayMillis);
        }
    }
}
