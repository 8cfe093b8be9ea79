package com.vivo.unionsdk.open.shared;

import android.app.Activity;

/** An activity and the last lifecycle state that the tracker saw for it. */
public class ActivityInfo {
    public Activity mActivity;
    public int mState;

    public ActivityInfo(Activity activity, int state) {
        this.mActivity = activity;
        this.mState = state;
    }
}
