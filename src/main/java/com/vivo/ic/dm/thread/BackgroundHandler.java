/*
 * Runs work on one shared background looper thread that the static initializer creates once. Every
 * post goes through postDelayedWithPriority, which sets the thread's Java priority on each call
 * and then either runs the task at once or queues it on the handler. replaceMessage drops pending
 * messages with the same what code before sending a new one, and cancel removes queued runnables.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import app.crypto.strings.StringDecoder;

public class BackgroundHandler {
    private static HandlerThread thread;
    private static Handler handler;

    public interface Callback {
        void onResult(Object result);
    }

    public static void replaceMessage(int what, final Runnable runnable) {
        handler.removeMessages(what);
        Message m = Message.obtain(handler, runnable);
        m.what = what;
        m.sendToTarget();
    }

    public static void post( Runnable runnable) {
        postDelayedWithPriority(runnable, 0L, 5);
    }

    public static void postWithPriority( Runnable runnable, int priority) {
        postDelayedWithPriority(runnable, 0L, priority);
    }

    public static void postDelayedWithPriority( Runnable runnable,
                                               long delayMilliSeconds, int priority) {
        // Each post changes the priority of the one shared thread, so the most recent caller's
        // value is what the thread runs with; post passes 5.
        thread.setPriority(priority);
        // The task runs inline only with no delay and when the caller is the looper thread itself,
        // compared by Linux thread id; running inline skips the queue, so such a task runs before
        // anything already queued.
        if (delayMilliSeconds == 0 && thread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayMilliSeconds);
        }
    }

    public static void cancel( Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    static {
        String threadName =
                StringDecoder.decodeAndDecrypt(new byte[] {
                }, 141);
        thread = new NamedHandlerThread(threadName);
        thread.start();
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so the
        // handler is bound to a live looper.
        handler = new Handler(thread.getLooper());
    }
}
