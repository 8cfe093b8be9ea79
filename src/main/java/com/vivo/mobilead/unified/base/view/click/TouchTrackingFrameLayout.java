/*
 * A FrameLayout that records touch state for click checks. Down events store a start point. Up
 * events store an end point and mark the view touched with the current time, and cancel events
 * only do the marking. The three ClickStatusCallback getters return what TouchInfo holds. All
 * events still go to FrameLayout, so layout behaviour is unchanged.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class TouchTrackingFrameLayout extends FrameLayout implements S1View, ClickStatusCallback {
    private String decodedFirst = StringDecryptor.decodeAndDecrypt(new byte[0], 25);
    private String decodedSecond = StringDecryptor.decodeAndDecrypt(new byte[0], 242);
    private String decodedThird = StringDecoder.decodeAndDecrypt(new byte[]{82}, 102);
    /**
     * Initialised inline, so it exists before any constructor body runs, whichever constructor is
     * used.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackingFrameLayout(@NonNull Context context) {
        // Chains with null attributes and style 0 into the three-argument constructor.
        this(context, (AttributeSet)null);
    }

    public TouchTrackingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public long getTouchTime() {
        // Reflects the last cancel or up event; before either has happened it is whatever
        // TouchInfo starts with.
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        // This class only reads the click state; onTouchEvent never sets it.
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
            // A later down replaces the previous start point; other actions such as moves are
            // ignored.
            case MotionEvent.ACTION_DOWN:
                this.touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            // Cancelled gestures count as touched, with a timestamp but no end coordinate.
            case MotionEvent.ACTION_CANCEL:
                this.touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // The end point is stored first, and then the touch flag and time are set for the same
            // lift.
            case MotionEvent.ACTION_UP:
                this.touchInfo.setEndCoordinate(event.getX(), event.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
        }

        // Tracking never alters the return value; FrameLayout decides whether the event is
        // consumed.
        return super.onTouchEvent(event);
    }
}
