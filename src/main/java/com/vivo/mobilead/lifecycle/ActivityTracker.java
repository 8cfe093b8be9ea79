/*
 * Follows the app's activities through lifecycle callbacks registered on an Application, keeping
 * their simple class names in creation order. Resume and pause events update a paused flag and are
 * forwarded to an optional ActivityCallback and to ForegroundManager; destroy events remove the
 * name and, once none remain, trigger AppCleaner.cleanUp. Nothing is tracked until
 * registerLifecycle has been called on the single shared instance.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.ForegroundManager;
import com.vivo.mobilead.util.AppCleaner;
import com.vivo.mobilead.util.ForegroundListener;
import com.vivo.mobilead.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import app.crypto.strings.StringDecoder;

public class ActivityTracker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 11);

    /**
     * The most recently created activity still tracked is the last element; an empty list gives
     * the empty string.
     */
    public String getTopActivityName() {
        if(this.activityStack.isEmpty()) {
            return "";
        }
        return activityStack.getLast();
    }

    /**
     * Negates the paused flag, so this is true after any resume and false after the top activity
     * pauses.
     */
    public boolean isForeground() {
        return !this.foreground;
    }

    private ForegroundListener foregroundListener;
    public interface ActivityCallback {
        void onResumed();

        void onPaused();
    }


    /**
     * Holds simple class names, not activities, so two live instances of one class appear twice
     * and cannot be told apart; removal drops the first matching name.
     */
    private final LinkedList<String> activityStack = new LinkedList();

    // Set to true when the top activity is paused and back to false on resume.
    private boolean foreground = false;

    private ActivityCallback callback;
    private Activity currentActivity;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            pushActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityTracker.this.foreground = false;
            if (callback != null) {
                callback.onResumed();
            }
            // Any resumed activity clears the flag, not only the top one, and ForegroundManager is
            // told the app is in the foreground.
            ForegroundManager.getInstance().onResumed();
            ForegroundManager.getInstance().setForeground(!ActivityTracker.this.foreground);
            ActivityTracker.this.currentActivity = activity;



        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pauses from activities below the top are ignored: with [Main, Detail] tracked, a
            // pause of Main reports nothing while a pause of Detail does.
            if (ActivityTracker.this.isTopActivity(activity)) {
                ActivityTracker.this.foreground = true;
                if (callback != null) {
                    callback.onPaused();
                }
                ForegroundManager.getInstance().onPaused();
                ForegroundManager.getInstance().setForeground(!ActivityTracker.this.foreground);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {


        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The listener, if set, is told before the name is removed.
            if (ActivityTracker.this.foregroundListener != null) {
                ActivityTracker.this.foregroundListener.onActivityDestroyed();
            }
            ActivityTracker.this.removeActivity(activity);
            // An empty list means the last tracked activity is gone, which is the point where
            // app-wide cleanup runs.
            if (ActivityTracker.this.activityStack.size() == 0) {
                LogUtil.log(ActivityTracker.TAG, StringDecoder.decode(new byte[]{}, 226));
                AppCleaner.cleanUp();
            }

        }
    };


    /**
     * Returns the live list rather than a copy, so changes made by callers alter what the
     * callbacks see.
     */
    public LinkedList<String> getActivityStack() {
        return this.activityStack;
    }

    public static ActivityTracker getInstance() {
        return ActivityTracker.SingletonHolder.getInstance();
    }

    private ActivityTracker() {
        new Handler(Looper.getMainLooper());
        new LinkedHashMap<>();
    }

    public static String getTag() {
        return TAG;
    }

    private void pushActivity(Activity activity) {
        if (activity != null) {
            if (activity.getClass() == null) {
                return;
            }

            if (TextUtils.isEmpty(activity.getClass().getSimpleName())) {
                return;
            }

            String className = activity.getClass().getSimpleName();
            this.activityStack.add(className);
        }
    }

    private void removeActivity(Activity activity) {

        if (activity != null) {
            if (activity.getClass() == null) {
                return;
            }
            if (TextUtils.isEmpty(activity.getClass().getSimpleName())) {
                return;
            }
            this.activityStack.remove(activity.getClass().getSimpleName());
        }


    }

    /**
     * Returns true whenever no comparison is possible: an empty list, a null activity or a blank
     * class name; otherwise it matches the activity's simple name against the last entry.
     */
    public boolean isTopActivity(Activity activity) {
        if (this.activityStack.size() != 0) {
            if (null != activity) {
                //class为空
                if (activity.getClass() == null) {
                    return true;
                } else {
                    //className为空
                    if (TextUtils.isEmpty(activity.getClass().getSimpleName())) {
                        return true;
                    } else {
                        String className = activity.getClass().getSimpleName();
                        String topAcn = this.activityStack.get(this.activityStack.size() - 1);
                        return className.equals(topAcn);
                    }
                }

            }
        }

        return true;
    }

    /**
     * Must be called for any tracking to happen; a null application is ignored.
     */
    public void registerLifecycle(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    /**
     * The instance is built when this holder class is first initialised, which the JVM does once,
     * so getInstance always returns the same object.
     */
    public static class SingletonHolder {
        private static final ActivityTracker instance = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return instance;
        }
    }


}
