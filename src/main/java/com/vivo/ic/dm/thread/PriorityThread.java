/*
 * A Thread subclass used by ThreadManager's pool factory. When the static boostPriority flag is
 * set, it moves itself to Process.THREAD_PRIORITY_BACKGROUND at the start of run, then runs its
 * target. The constructors only forward to Thread's.
 */
package com.vivo.ic.dm.thread;

import android.os.Process;

import com.vivo.ic.VLog;

import app.crypto.strings.StringDecoder;

public class PriorityThread extends Thread {
    private static final String logTag = StringDecoder.decodeAndDecrypt(new byte[] {
    }, 220);
    /**
     * NamedHandlerThread reads this flag when a looper thread is constructed and this class reads
     * it when a thread starts running. A change therefore affects only threads created or started
     * afterwards.
     */
    public static boolean boostPriority = false;

    public PriorityThread() {
        super();
    }

    public PriorityThread(Runnable target) {
        super(target);
    }

    public PriorityThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name,
                          long stackSize) {
        super(group, target, name, stackSize);
    }

    @Override
    public void run() {
        // The priority is set inside run because Process.setThreadPriority without a thread id
        // applies to the calling thread, and only here is that this thread.
        if (boostPriority) {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                String msg =
                        StringDecoder.decodeAndDecrypt(new byte[] {
                        }, 225) + e.getMessage();
                VLog.i(StringDecoder.decodeAndDecrypt(new byte[] {
                }, 251), msg);
            }
        }
        super.run();
    }
}
