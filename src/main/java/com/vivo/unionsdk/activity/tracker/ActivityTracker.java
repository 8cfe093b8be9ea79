/*
 * Records each activity of the application in a SparseArray keyed by its hashCode, together with a
 * number for its latest lifecycle step: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6
 * destroyed. The callbacks built in the constructor send each event into updateActivityState,
 * which subclasses override. register and unregister attach and detach that same callbacks object
 * on the Application.
 */
package com.vivo.unionsdk.activity.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.strings.StringDecoder;

public class ActivityTracker {
    /**
     * Holds only activities seen since registration or imported by a subclass; destroyed ones are
     * removed, so the size counts live activities.
     */
    public SparseArray<ActivityInfo> activityInfos;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public ActivityTracker() {
        activityInfos = new SparseArray<>();
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                updateActivityState(activity, 2);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                updateActivityState(activity, 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                updateActivityState(activity, 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                updateActivityState(activity, 5);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                updateActivityState(activity, 1);
            }

            // Saving instance state leaves the recorded step unchanged.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                updateActivityState(activity, 6);
            }

        };
    }

    /**
     * 注册activity生命周期的监听
     */
    public void register(Context context) {
        // The cast throws ClassCastException unless the application context is an Application.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 反注册activity生命周期的监听
     */
    public void unregister(Context context) {
        Application application = (Application) context.getApplicationContext();
        // Detaching works only with the same callbacks object that register attached, which is why
        // it is kept in a field.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 当activity收到生命周期事件后做的回调处理，同时将activity状态记录到activityInfos集合里面
     * 当activity状态是销毁时，则从集合里面删除该activity
     * 如果activity不在集合里的，则把该activity加到集合里，否则就只更新该activity的状态
     */
    public void updateActivityState(Activity activity, int mState) {
        // Two activities with equal hash codes would share one entry.
        int activityHash = activity.hashCode();
        LOG.d(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 33)
                + activityHash + StringDecoder.decode(new byte[]{}, 157) + mState);
        // Destroy removes the entry instead of updating it: events 1, 2, 3, 4, 5 for one activity
        // leave it at 5, and a following 6 deletes it.
        if (mState == 6) {
            activityInfos.remove(activityHash);
        } else {
            if (activityInfos.get(activityHash) != null) {
                activityInfos.get(activityHash).mState = mState;
            } else {
                activityInfos.put(activityHash, new ActivityInfo(activity, mState));
            }
        }
    }

    /**
     * The field itself is returned, so callers see and can change the tracker's records.
     */
    public SparseArray<ActivityInfo> getActivityInfos() {
        return activityInfos;
    }

}
