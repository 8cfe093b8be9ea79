/*
 * Tracks, for each Android task, the last lifecycle state of every activity it receives callbacks
 * for, keyed by the activity's hash code, and keeps one hash as the foreground activity. Each
 * callback stores a state number through setState into a per-task map that getStatesForTask
 * creates lazily. A LinkedHashMap keeps first-insertion order, so getLastEntry yields the activity
 * most recently added to the task. onActivityCreated reads that entry before adding the new one,
 * either to drop an entry left by a configuration change or to mark the new activity as
 * foreground.
 */
package ad.bidding.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {

    public static volatile ActivityStateTracker instance;
    // Per task id: activity hash code -> last lifecycle state (1 created ... 5 stopped, 6 destroyed for a configuration change)
    public SparseArray<LinkedHashMap<Integer, Integer>> stateByTask = new SparseArray<>();
    public int foregroundActivityHash;

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    public int getForegroundActivityHash() {
        return foregroundActivityHash;
    }

    /**
     * Creates and stores an empty map the first time a task id is seen, so callers never get null;
     * maps stay in the SparseArray even after they become empty.
     */
    public final LinkedHashMap<Integer, Integer> getStatesForTask(Activity activity) {
        LinkedHashMap<Integer, Integer> tracker = stateByTask.get(activity.getTaskId());
        if (tracker == null) {
            tracker = new LinkedHashMap<>();
            stateByTask.put(activity.getTaskId(), tracker);
        }
        return tracker;
    }

    public final void recordEvent(Activity source, String eventName) {
    }

    /**
     * Walks the whole entry set because LinkedHashMap has no direct last-entry accessor; returns
     * null when the task has no entries.
     */
    public final Map.Entry<Integer, Integer> getLastEntry(Activity activity) {
        Map.Entry<Integer, Integer> last = null;
        for (Map.Entry<Integer, Integer> entry : getStatesForTask(activity).entrySet()) {
            last = entry;
        }
        return last;
    }

    /**
     * Putting an existing hash only replaces its value and keeps its original position, so the
     * order reflects when each activity was first recorded.
     */
    public final void setState(Activity activity, int state) {
        getStatesForTask(activity).put(activity.hashCode(), state);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstance) {

        // Example: a rotated activity is recorded as 6 on destroy, and its recreated instance has
        // a new hash, so the stale entry is removed here before the new one is stored as 1.
        Map.Entry<Integer, Integer> last = getLastEntry(activity);
        if (last != null) {
            if (last.getValue() == 6) {
                getStatesForTask(activity).remove(last.getKey());
            } else if (last.getValue() == 5) {
                // The previously added activity in this task is stopped (5), so the newly created
                // one becomes the foreground hash.
                foregroundActivityHash = activity.hashCode();
            }
        }

        recordEvent(activity, StringDecryptor.decodeAndDecrypt(new byte[]{},
                124));
        setState(activity, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // A configuration change keeps the entry marked 6 so the next create in the same task can
        // discard it; any other destroy removes the entry at once.
        if (activity.isChangingConfigurations()) {
            setState(activity, 6);
        } else {
            getStatesForTask(activity).remove(Integer.valueOf(activity.hashCode()));
        }
        // Clears the foreground hash so it never refers to a destroyed activity.
        if (activity.hashCode() == foregroundActivityHash) {
            foregroundActivityHash = 0;
        }
        recordEvent(activity, StringDecoder.decode(new byte[]{},
                225));
    }

    @Override
    public void onActivityPaused(Activity activity) {

        recordEvent(activity, StringDecryptor.decodeAndDecrypt(new byte[]{},
                194));
        setState(activity, 4);
    }

    @Override
    public void onActivityResumed(Activity activity) {

        recordEvent(activity, StringDecoder.decode(new byte[]{},
                141));
        // Resume stores 3 and pause stores 4, so a value of 3 means the activity was last seen in
        // the resumed state.
        setState(activity, 3);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // No action
    }

    @Override
    public void onActivityStarted(Activity activity) {

        recordEvent(activity, StringDecryptor.decodeAndDecrypt(new byte[]{},
                111));
        setState(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {

        recordEvent(activity, StringDecoder.decode(new byte[]{},
                252));
        setState(activity, 5);
    }
}
