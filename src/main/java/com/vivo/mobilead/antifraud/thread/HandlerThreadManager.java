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
    private static int[] THREAD_TYPES = {1, 2, 4, 6, 7};
    private static String EMPTY = "";

    private HandlerThreadManager() {
        this.threadTypeById = new HashMap();
        this.handlers = new SparseArray<>();
        for (int i = 0; i < 5; i++) {
            int i2 = THREAD_TYPES[i];
            HandlerThread handlerThread = new HandlerThread(new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63)).append(i2).toString());
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            this.threadTypeById.put(Long.valueOf(handlerThread.getLooper().getThread().getId()), Integer.valueOf(i2));
            this.handlers.put(i2, handler);
        }
        Handler handler2 = new Handler(Looper.getMainLooper());
        this.threadTypeById.put(Long.valueOf(handler2.getLooper().getThread().getId()), Integer.valueOf(THREAD_TYPE_3));
        this.handlers.put(THREAD_TYPE_3, handler2);
    }

    private int getThreadType(long j) {
        return this.threadTypeById.get(Long.valueOf(j)).intValue();
    }

    /** Stops all background threads (the main looper is left alone) and drops the instance. */
    public static synchronized void destroy() {
        Handler handler;
        synchronized (HandlerThreadManager.class) {
            if (instance != null) {
                Handler handler2 = new Handler(Looper.getMainLooper());
                for (Map.Entry<Long, Integer> entry : instance.threadTypeById.entrySet()) {
                    if (entry.getKey().longValue() != handler2.getLooper().getThread().getId()) {
                        handler = instance.getHandler(entry.getValue().intValue());
                        handler.removeCallbacksAndMessages(null);
                        if (Build.VERSION.SDK_INT >= 18) {
                            handler.getLooper().quitSafely();
                        } else {
                            handler.getLooper().quit();
                        }
                    }
                }
                instance.threadTypeById.clear();
                instance.handlers.clear();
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
        return this.threadTypeById.get(Long.valueOf(Thread.currentThread().getId())).intValue();
    }

    public final Handler getHandler(int i) {
        return this.handlers.get(i);
    }

    public final void post(Runnable runnable, int i) {
        postTask(runnable, i, false, 0L, false);
    }

    public final void postDelayed(Runnable runnable, int i, long j, boolean z) {
        postTask(runnable, i, false, j, z);
    }

    /**
     * Posts the runnable to the handler of the given type; z puts it at the front of the queue,
     * z2 first removes pending copies of it.
     */
    public final void postTask(Runnable runnable, int i, boolean z, long j, boolean z2) {
        Handler handler = getHandler(i);
        if (handler == null) {
            return;
        }
        if (z2) {
            handler.removeCallbacks(runnable);
        }
        if (z) {
            handler.postAtFrontOfQueue(runnable);
        } else {
            handler.postDelayed(runnable, j);
        }
    }
}
