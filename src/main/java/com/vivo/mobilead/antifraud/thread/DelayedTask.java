package com.vivo.mobilead.antifraud.thread;

/**
 * A task for one of HandlerThreadManager's threads: posted there (at the front of the queue, after
 * a delay, replacing a pending copy, as set) when enabled, else run on the caller's thread.
 */
public abstract class DelayedTask implements Runnable {
    private final boolean enabled;
    private final int threadType;
    private final boolean front;
    private final long delayMillis;
    private final boolean replace;

    public DelayedTask(boolean enabled, int threadType) {
        this(enabled, threadType, false, 0L, false);
    }

    public DelayedTask(boolean enabled, int threadType, boolean front, long delayMillis, boolean replace) {
        this.enabled = enabled;
        this.threadType = threadType;
        this.front = front;
        this.delayMillis = delayMillis;
        this.replace = replace;
    }

    public final void execute() {
        if (enabled) {
            HandlerThreadManager.getInstance().postTask(this, threadType, front, delayMillis, replace);
        } else {
            run();
        }
    }
}
