/*
 * A HandlerThread that, when given only a name, picks its Android thread priority from the shared
 * PriorityThread.boostPriority flag. It uses 10, the value of Process.THREAD_PRIORITY_BACKGROUND,
 * when the flag is set and 0 otherwise. ThreadManager and BackgroundHandler create their looper
 * threads through the one-argument constructor.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;

import com.vivo.ic.VLog;

import app.crypto.strings.StringDecryptor;

public class NamedHandlerThread extends HandlerThread {
    private static final String logTag = null;

    public NamedHandlerThread(String name) {
        super(name, shouldBoostPriority(name) ? 10 : 0);
    }

    private static boolean shouldBoostPriority(String name) {
        // The flag is read once, at construction, so later changes leave existing threads as they
        // are.
        boolean isBoost = PriorityThread.boostPriority;
        String tag =
                StringDecryptor.decodeAndDecrypt(new byte[] {
                }, 47) + isBoost
                        + StringDecryptor.decodeAndDecrypt(new byte[] {
                        }, 222) + name;
        VLog.d(StringDecryptor.decodeAndDecrypt(new byte[] {
        }, 104), tag);
        return isBoost;
    }

    public NamedHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
