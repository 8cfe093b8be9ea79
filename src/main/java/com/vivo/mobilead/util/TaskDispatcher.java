/*
 * A singleton that forwards each submitted task to TaskRunner.runOnUiThread; submit returns
 * nothing, so results travel inside the task.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.util.thread.TaskRunner;

/** Hands results back to the main thread. */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void submit(Runnable task) {
        TaskRunner.runOnUiThread(task);
    }
}
