package com.vivo.mobilead.unified.base.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;

// The frame of a template ad view: it keeps where the last touch went down and up, and tells its
// callback of clicks on the ad or its button and of the close.
public abstract class BaseAdView extends FrameLayout {
    protected AdCallback adCallback;
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected String extraInfo;
    protected View clickBinding;
    protected int adSource;

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public abstract void setAdData(AdModel model, int pos);

    public abstract int getDefaultWidth();

    public abstract int getDefaultHeight();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getRawX();
            upY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    // The ad is bound to its view and counts as shown from now.
    protected void registerAdView(View view, AdModel model) {
        model.setRendered(true);
        model.setShowTime(System.currentTimeMillis());
    }

    protected String getDescText(AdModel model) {
        return model.getAdExtra() == null ? "" : model.getAdExtra().getDescText();
    }

    public interface AdCallback {
        void onAdClick(View view, AdModel model, AdConfig config);

        void onAdButtonClick(View view, AdModel model, AdConfig config);

        void onClose();
    }
}
