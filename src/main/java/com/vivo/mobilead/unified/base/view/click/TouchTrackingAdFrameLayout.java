/*
 * A FrameLayout that records touch state for click checks. onTouchEvent writes start and end
 * coordinates and a touched-with-time mark into one TouchInfo. The three ClickStatusCallback
 * getters read back from that same object. Event handling itself is left to FrameLayout.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class TouchTrackingAdFrameLayout extends FrameLayout implements S9View, ClickStatusCallback {
    private String decodedFirst;
    private String decodedSecond;
    private String decodedThird;
    /**
     * Created once per view and reused for every gesture; onTouchEvent is the only method here
     * that writes to it.
     */
    private final TouchInfo touchInfo;

    public TouchTrackingAdFrameLayout(@NonNull Context context) {
        super(context);
        this.decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{-14}, 192);
        this.decodedSecond = StringDecoder.decodeAndDecrypt(new byte[]{-94}, 150);
        this.decodedThird = StringDecryptor.decodeAndDecrypt(new byte[0], 201);
        this.touchInfo = new TouchInfo();
    }

    @Override
    public long getTouchTime() {
        // Reads whatever time the last cancel or up event stored.
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        // Reads the click state straight from the shared TouchInfo.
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
            // A new gesture overwrites the start point; move events fall through the switch
            // untouched.
            case MotionEvent.ACTION_DOWN:
                this.touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            // A cancelled gesture still counts as touched and gets a timestamp, but no end
            // coordinate is written.
            case MotionEvent.ACTION_CANCEL:
                this.touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // Records where the finger lifted before marking the touch, so both describe the same
            // event.
            case MotionEvent.ACTION_UP:
                this.touchInfo.setEndCoordinate(event.getX(), event.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
        }

        // Recording never changes whether the event is consumed, because the result is always
        // FrameLayout's own.
        return super.onTouchEvent(event);
    }
}
