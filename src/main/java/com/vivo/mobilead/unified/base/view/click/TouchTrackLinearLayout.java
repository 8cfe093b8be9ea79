/*
 * Tracks touches on a LinearLayout for ClickStatusCallback. Down stores the start point, and up
 * stores the end point and a System.currentTimeMillis time in a private TouchInfo. The getters
 * report from that same record, while normal touch handling stays with LinearLayout.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import app.crypto.strings.StringDecoder;

public class TouchTrackLinearLayout extends LinearLayout implements S3View, ClickStatusCallback {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    private final TouchInfo touchInfo;

    public TouchTrackLinearLayout(Context context) {
        super(context);
        this.firstDecoded = StringDecoder.decode(new byte[] { -122 }, 181);
        this.secondDecoded = StringDecoder.decode(new byte[] { 115 }, 71);
        this.thirdDecoded = StringDecoder.decode(new byte[] { 86 }, 99);
        // Created in the constructor; only a Context constructor exists, so this view cannot be
        // inflated from XML.
        this.touchInfo = new TouchInfo();
    }

    @Override
    public long getTouchTime() {
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return this.touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return this.touchInfo.isTouch();
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // 0: down, 1: up, 3: cancel
        int action = motionEvent.getAction();
        // Only exact down, up and cancel codes are handled; moves and multi-finger pointer actions
        // fall through untouched.
        if (action != 0) {
            if (action != 1) {
                if (action == 3) {
                    // Cancel stamps the time without an end point, leaving the previous end
                    // coordinate in the record.
                    this.touchInfo.setTouch(true, System.currentTimeMillis());
                }
            } else {
                this.touchInfo.setEndCoordinate(motionEvent.getX(), motionEvent.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            }
        } else {
            this.touchInfo.setStartCoordinate(motionEvent.getX(), motionEvent.getY());
        }
        // Returned as is, so whether the gesture continues to this view depends entirely on
        // LinearLayout's handling of the down event.
        return super.onTouchEvent(motionEvent);
    }
}
