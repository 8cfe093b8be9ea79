/*
 * A handler for a named ThreadManager thread that shuts the thread down once it goes idle.
 * sendMessageAtTime records the latest due time of any ordinary message and cancels a pending
 * quit. After each dispatched message, scheduleIdleQuit arms a quit message 10 seconds out, but
 * only once no later work is due. Handling the quit message unregisters the handler from
 * ThreadManager, which quits the looper. It also sets quitting, so no further quit is armed.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class IdleQuitHandler extends Handler {
    private static final boolean enabled = true;
    private static final String logTag = null;
    private static final int TIMEOUT_MILLIS = 10000;
    private static final int QUIT_MESSAGE = -27;

    private final String threadName;
    /**
     * Latest uptime at which a non-quit message is due; -1 until the first send.
     */
    private long scheduledTime = -1L;
    private boolean quitting = false;

    public IdleQuitHandler(String name, Looper looper) {
        super(looper);
        threadName = name;
        if (enabled) {
            log(StringDecoder.decodeAndDecrypt(new byte[] {
            }, 17));
        }
    }

    // Re-arms the quit message so the thread quits after TIMEOUT_MILLIS without new work.
    private void scheduleIdleQuit() {
        if (quitting) {
            return;
        }
        // This is negative while delayed work remains. For example, a dispatch at 5000 with a
        // message still due at 8000 gives -3000, so no quit is armed; the dispatch of that later
        // message arms it.
        long idleFor = SystemClock.uptimeMillis() - scheduledTime;
        if (enabled) {
            log(StringDecoder.decodeAndDecrypt(new byte[] {
            }, 97) + idleFor
                    + StringDecoder.decodeAndDecrypt(new byte[] {
            }, 126));
        }
        if (idleFor >= 0) {
            removeMessages(QUIT_MESSAGE);
            sendEmptyMessageDelayed(QUIT_MESSAGE, TIMEOUT_MILLIS);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (enabled) {
            log(StringDecryptor.decodeAndDecrypt(new byte[] {
            }, 42) + msg.what);
        }
        super.dispatchMessage(msg);
        // Runs after the message is handled, so the idle window counts from the end of the last
        // task.
        scheduleIdleQuit();
    }

    @Override
    public void handleMessage(Message msg) {
        if (enabled) {
            log(StringDecryptor.decodeAndDecrypt(new byte[] {
            }, 144) + msg.what);
        }
        if (msg.what == QUIT_MESSAGE) {
            // This is done on the handler's own thread; quitting is set before dispatchMessage
            // calls scheduleIdleQuit for this message, so no new quit is armed.
            ThreadManager.getInstance().removeHandler(threadName);
            removeMessages(QUIT_MESSAGE);
            quitting = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (enabled) {
            log(StringDecryptor.decodeAndDecrypt(new byte[] {
            }, 33) + msg.what);
        }
        // Only a later due time moves scheduledTime forward, so an earlier-due message cannot hide
        // a later one. The quit message is left out so that sending it does not remove itself.
        if (msg.what != QUIT_MESSAGE && scheduledTime < uptimeMillis) {
            scheduledTime = uptimeMillis;
            removeMessages(QUIT_MESSAGE);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(String message) {
        String tag = threadName + StringDecryptor.decodeAndDecrypt(new byte[] {
        }, 36) + message;
        VLog.d(StringDecoder.decodeAndDecrypt(new byte[] {
        }, 252), tag);
    }
}
