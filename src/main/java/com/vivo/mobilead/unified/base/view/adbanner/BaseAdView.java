package com.vivo.mobilead.unified.base.view.adbanner;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

// The frame of a reward video screen that is drawn from a template: its host activity binds the ad
// and hands it the activity's life and back key.
public abstract class BaseAdView extends RelativeLayout {

    public BaseAdView(Context context) {
        super(context);
    }

    public abstract void bindData(AdModel ad, BackUrlInfo backUrlInfo, String sourceAppend, int sourceType, int renderType, boolean muted);

    public abstract void setMediaListener(MediaListener listener);

    public abstract void setMute(boolean muted);

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    public abstract void onBackPressed();
}
