/*
 * Extends the lifecycle recording to follow which activity is in front and to turn activity events
 * into application states on ActivityStateManager. It keeps the last resumed activity whose class
 * ActivityFilter accepts as main, and the last other resumed activity, which getCurrentActivity
 * uses as a fallback. It also listens to the manager: once state 2 arrives it unregisters and sets
 * states 3 and 4 from what it has recorded. After that, each lifecycle event can move the state
 * further.
 */
package com.vivo.unionsdk.activity.tracker;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.activity.ActivityStateListener;
import com.vivo.unionsdk.activity.ActivityStateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ForegroundActivityTracker extends ActivityTracker implements ActivityStateListener {
    /**
     * 最后一个resume的主activity
     */
    private int mainActivityHash;
    /**
     * 最后一个resume的非主activity
     */
    private int otherActivityHash;

    /**
     * 缓存已有的activity信息，记录其中处于resume状态的activity，然后把自己注册为状态监听
     */
    public void restoreActivities(SparseArray<ActivityInfo> originInfos) {
        // Entries already recorded win over imported ones. Any imported entry at step 3 becomes
        // the main hash whatever its class, and the last one in array order wins.
        for (int i = 0; i < originInfos.size(); i++) {
            int activityHash = originInfos.keyAt(i);
            LOG.d(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 2) + activityHash);
            if (activityInfos.get(activityHash) == null) {
                activityInfos.put(activityHash, originInfos.valueAt(i));
                if (originInfos.valueAt(i).mState == 3) {
                    mainActivityHash = activityHash;
                }
            }
        }
        // If the manager's state is between 2 and 6, the replay posted on registration delivers 2
        // to onStateChanged below.
        ActivityStateManager.getInstance().addListener(this);
    }

    /**
     * 获取当前activity
     */
    public Activity getCurrentActivity() {
        // The hash starts at 0 and is never cleared, so a destroyed main activity misses here and
        // the lookup falls through to the other activity.
        ActivityInfo activityInfo = activityInfos.get(mainActivityHash);
        LOG.d(StringDecryptor.decode(new byte[]{}, 18), StringDecryptor.decode(new byte[]{}, 12) + mainActivityHash
                + StringDecoder.decode(new byte[]{}, 209) + activityInfo);
        if (activityInfo != null) {
            return activityInfo.mActivity;
        }
        //否则获取次主activity的信息，若为null，则返回null
        ActivityInfo otherInfo = activityInfos.get(otherActivityHash);
        if (otherInfo != null) {
            return otherInfo.mActivity;
        }
        return null;
    }

    /**
     * 记录resume的主activity或次级activity，更新activity状态后，按变化设置应用状态
     */
    @Override
    public void updateActivityState(Activity activity, int state) {
        int activityHash = activity.hashCode();
        // Decided before the base method adds the entry, so it is true only for an event that
        // arrives while nothing is recorded, such as the first create.
        boolean isFirstStart = false;
        boolean isLastDestroy = false;
        boolean isHidden = false;
        if (activityInfos.size() == 0) {
            isFirstStart = true;
        }
        if (state == 3) {
            if (ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecryptor.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 51));
                mainActivityHash = activityHash;
            } else {
                LOG.d(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 4));
                otherActivityHash = activityHash;
            }
        } else {
            // isLastDestroy is set when the main activity reaches step 5 (stopped), and isHidden
            // when it reaches step 4 (paused).
            if (mainActivityHash == activityHash && state == 5) {
                LOG.d(StringDecoder.decode(new byte[]{}, 118), StringDecryptor.decode(new byte[]{}, 50));
                isLastDestroy = true;
            } else if (mainActivityHash == activityHash && state == 4) {
                LOG.d(StringDecryptor.decode(new byte[]{}, 14), StringDecryptor.decode(new byte[]{}, 199));
                isHidden = true;
            }
        }

        LOG.i(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 202)
                + activityHash + StringDecryptor.decode(new byte[]{}, 67) + state);
        super.updateActivityState(activity, state);

        // 应用状态仍为初始值时不做状态转发
        boolean isInit = ActivityStateManager.getInstance().getState() == 1;
        if (isInit) {
            return;
        }
        // Several setState calls may fire for one event, in this order. Stopping the main activity
        // gives 7; its later destroy matches no flag, but if it was the last entry the emptied
        // array gives 6.
        if (isFirstStart) {
            ActivityStateManager.getInstance().setState(3);
        }
        if (isLastDestroy) {
            ActivityStateManager.getInstance().setState(7);
        }
        if (isHidden) {
            ActivityStateManager.getInstance().setState(5);
        } else if (state == 3) {
            // Only resuming a main-class activity advances the state to 4; other resumes only
            // change otherActivityHash.
            if (ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                ActivityStateManager.getInstance().setState(4);
            }
        }
        // 所有activity都已销毁
        if (activityInfos.size() == 0) {
            ActivityStateManager.getInstance().setState(6);
        }
    }

    /**
     * 收到状态2时注销监听，并按已缓存的activity补设应用状态
     */
    @Override
    public void onStateChanged(int state) {
        // Removing itself first stops the nested setState calls below from reaching this listener
        // again, so this start-up step runs once per registration.
        if (state == 2) {
            ActivityStateManager.getInstance().removeListener(this);
            if (activityInfos.size() > 0) {
                // With one recorded activity that is not the main one, only 3 is set; if the main
                // hash is still recorded, 4 follows at once.
                ActivityStateManager.getInstance().setState(3);
            }
            if (activityInfos.get(mainActivityHash) != null) {
                ActivityStateManager.getInstance().setState(4);
            }
        }
    }

}
