/*
 * A process-wide singleton offering two kinds of background execution: a cached thread pool for
 * one-off tasks, and named looper threads created on demand and kept in a map keyed by name. The
 * first post to a name creates its NamedHandlerThread and IdleQuitHandler. Once that thread has
 * sat idle, its handler calls removeHandler, which drops the map entry and quits the looper. The
 * next post under that name then builds a fresh thread. This object's monitor guards creating and
 * removing map entries.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ThreadManager {
    public static final int PRIORITY_LOW = 2;
    public static final int PRIORITY_HIGH = 1;
    private static final int KEEP_ALIVE_SECONDS = 10;
    /**
     * Pool threads are PriorityThreads named with a shared prefix plus a counter starting at 1, so
     * they follow the boostPriority setting when they start.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            String threadName =
                    StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 181)
                            + counter.getAndIncrement();
            return new PriorityThread(r, threadName);
        }
    };
    private static final String TAG = StringDecoder.decodeAndDecrypt(new byte[] {
    }, 50);
    private static final int CORE_POOL_SIZE = 4;
    private static ThreadManager instance;
    private static final int MAX_POOL_SIZE = 2147483647;
    private final ConcurrentHashMap<String, IdleQuitHandler> handlersByName =
            new ConcurrentHashMap<String, IdleQuitHandler>();
    private final ExecutorService executor;

    private ThreadManager() {
        // A SynchronousQueue buffers nothing, so each execute either hands the task to an idle
        // thread or starts a new one; with a maximum of Integer.MAX_VALUE, the pool does not
        // reject tasks for lack of threads.
        SynchronousQueue workQueue = new SynchronousQueue();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(4, 2147483647, 10L, TimeUnit.SECONDS,
                workQueue, threadFactory);

        // Core threads also expire after 10 idle seconds, so an unused pool shrinks to zero
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        executor = threadPoolExecutor;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Because lookup and creation happen under one lock, two posts for the same new name cannot
     * start two threads.
     */
    private synchronized Handler getHandler(String name) {
        IdleQuitHandler idleQuitHandler = handlersByName.get(name);
        if (idleQuitHandler == null) {
            String msg =
                    StringDecryptor.decodeAndDecrypt(new byte[] {
                    }, 169)
                            + name;
            VLog.d(StringDecoder.decodeAndDecrypt(new byte[] {
            }, 130), msg);

            NamedHandlerThread namedHandlerThread = new NamedHandlerThread(name);
            namedHandlerThread.start();

            idleQuitHandler = new IdleQuitHandler(name, namedHandlerThread.getLooper());
            handlersByName.put(name, idleQuitHandler);
        }
        return idleQuitHandler;
    }

    public synchronized void removeHandler(String name) {
        String msg =
                StringDecryptor.decodeAndDecrypt(new byte[] {
                }, 154)
                        + name;
        VLog.d(StringDecoder.decodeAndDecrypt(new byte[] {
        }, 103), msg);

        // After removal, the next getHandler for this name starts a new thread and handler.
        IdleQuitHandler handler = handlersByName.remove(name);

        if (handler != null && handler.getLooper() != null) {
            // quitSafely lets messages that are already due finish but discards those scheduled
            // for later.
            handler.getLooper().quitSafely();
        }
    }

    public synchronized void post(Runnable r, String name) {
        getHandler(name).post(r);
    }

    public synchronized void postDelayed(Runnable runnable, String name, long delayMillis) {
        getHandler(name).postDelayed(runnable, delayMillis);
    }

    /**
     * Messages already pending with this what code on the named thread are dropped before the new
     * one is sent, so repeated calls keep only the latest.
     */
    public synchronized void postMessage(Runnable r, String name, int messageType) {
        Handler handler = getHandler(name);
        handler.removeMessages(messageType);
        Message message = Message.obtain(handler, r);
        message.what = messageType;
        message.sendToTarget();
    }

    /**
     * The IdleQuitHandler records this message's due time, so the thread is not quit before the
     * message runs.
     */
    public synchronized void postMessageDelayed(Runnable r, String name, int messageType, long delay) {
        Handler handler = getHandler(name);
        handler.removeMessages(messageType);
        Message message = Message.obtain(handler, r);
        message.what = messageType;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * Pool tasks run on separate threads with no ordering among them, unlike posts to one named
     * thread.
     */
    public void execute(Runnable r) {
        executor.execute(r);
    }
}
