package com.vivo.mobilead.d;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;

// The frame of the SDK's video views: the subclass builds its content in initView, and the
// loading indicator lies on top of it until playback starts.
public abstract class BaseVideoView extends RelativeLayout {
    protected View loadingView;

    public BaseVideoView(Context context) {
        super(context);
        this.loadingView = new ProgressBar(context);
        initView();
    }

    protected void initData() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(loadingView, params);
    }

    public abstract void initView();

    public abstract void bindAd(AdModel adModel);

    public abstract void setMediaCallback(VideoListener callback);

    public abstract void setOnTouchListenerIntercept(boolean intercept);

    public abstract void setNeedLooper(boolean needLooper);

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getLastCurrentPosition();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();
}
