/*
 * A LinearLayout that keeps a record of touches for click checks. onTouchEvent writes the start
 * point on down and the end point on up, and marks the view touched with the current time on up
 * and cancel. The ClickStatusCallback getters read these values back from the same TouchInfo.
 * Every event still reaches LinearLayout's own handling.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.strings.StringDecoder;

public class TouchTrackingLinearLayout extends LinearLayout implements S1View, ClickStatusCallback {
    private String decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{-114}, 191);
    private String decodedSecond = StringDecoder.decodeAndDecrypt(new byte[]{34}, 16);
    private String decodedThird = StringDecoder.decodeAndDecrypt(new byte[]{62}, 10);
    /**
     * Inline initialisation makes it ready before any constructor body, whichever constructor is
     * used.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackingLinearLayout(Context context) {
        // Chains with no attributes and default style 0, so every constructor ends in the
        // superclass call.
        this(context, (AttributeSet)null);
    }

    public TouchTrackingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackingLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public long getTouchTime() {
        // Holds the time set by the most recent cancel or up event.
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        // Read only; no method in this class sets the click state.
        return this.touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return this.touchInfo.isTouch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 0 = down, 1 = up, 3 = cancel
        switch(event.getAction()) {
            // Moves and any other actions leave the stored state as it was.
            case MotionEvent.ACTION_DOWN:
                this.touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            // A cancel still marks the view touched and timestamps it, without storing where the
            // finger was.
            case MotionEvent.ACTION_CANCEL:
                this.touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // Coordinates are relative to this view, because getX and getY are used.
            case MotionEvent.ACTION_UP:
                this.touchInfo.setEndCoordinate(event.getX(), event.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
        }

        // The result always comes from LinearLayout, so touch tracking cannot make this view
        // consume or drop an event.
        return super.onTouchEvent(event);
    }
}
