/*
 * Holds one process-wide application state as an int and passes each change to registered
 * listeners, while a ForegroundActivityTracker feeds it activity lifecycle events. initialize has
 * to run first so the tracker registers for lifecycle callbacks and imports existing activities,
 * and the tracker then registers itself here as a listener. setState notifies listeners
 * synchronously on the caller's thread, whereas a newly added listener gets a replay of earlier
 * states posted to the UI thread.
 */
package com.vivo.unionsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import com.vivo.unionsdk.activity.tracker.ForegroundActivityTracker;

public class ActivityStateManager {
    /**
     * 应用状态，初始为1
     */
    private int state = 1;
    /**
     * addListener keeps this list free of duplicates, and setState iterates over a copy of it.
     */
    private List<ActivityStateListener> listeners = new ArrayList<>();
    private ForegroundActivityTracker tracker = new ForegroundActivityTracker();

    public static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first loaded; the JVM runs class initialisation a
         * single time, so no locking is needed.
         */
        private final static ActivityStateManager instance = new ActivityStateManager();

        public static ActivityStateManager getInstance() {
            return instance;
        }
    }

    public static ActivityStateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private ActivityStateManager() {
    }

    /**
     * 在UI线程里把当前状态之前经过的各个状态依次补发给新的监听
     */
    private void dispatchStateToListener(final ActivityStateListener listener) {
        // The state is read now, not when the task runs, so the replay reflects the moment of
        // registration.
        final int currentState = state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Every replay starts with 1. State 1 or 7 gets only that, 2 or 6 adds 2, 3 or 5
                // adds 2 then 3, and 4 adds 2, 3, 4; a listener added at state 5 receives 1, 2, 3.
                listener.onStateChanged(1);
                if (currentState == 2 || currentState == 6) {
                    listener.onStateChanged(2);
                }
                if (currentState == 3 || currentState == 5) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }
                if (currentState == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }
            }
        });
    }

    /**
     * 初始化，注册activity生命周期的监听并导入已有的activity信息
     */
    public void initialize(Context context, SparseArray<ActivityInfo> activityInfos) {
        tracker.register(context);
        tracker.restoreActivities(activityInfos);
    }

    public Activity getCurrentActivity() {
        return tracker.getCurrentActivity();
    }

    public void addListener(ActivityStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The replay is posted even when the listener was already present, so adding it twice
        // delivers the history twice.
        dispatchStateToListener(listener);
    }

    public void removeListener(ActivityStateListener listener) {
        listeners.remove(listener);
    }

    public void setState(int newState) {
        // Setting the current value again only logs, and no listener is called.
        if (state == newState) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 160) + newState);
            return;
        }
        state = newState;
        LOG.d(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 30) + newState);
        // A copy is needed because ForegroundActivityTracker removes itself inside onStateChanged,
        // which would otherwise break iteration over the live list.
        List<ActivityStateListener> listenersCopy = new ArrayList<>(listeners);
        for (ActivityStateListener listener : listenersCopy) {
            listener.onStateChanged(newState);
        }
    }

    public int getState() {
        return state;
    }

}
