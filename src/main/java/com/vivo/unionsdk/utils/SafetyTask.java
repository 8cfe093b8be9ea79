package com.vivo.unionsdk.utils;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;

/** A task whose failure is reported and does not reach the thread that runs it. */
public abstract class SafetyTask implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e(getClass().getName(), String.valueOf(t), t);
            CrashReporter.getInstance().report(t, false);
        }
    }
}
