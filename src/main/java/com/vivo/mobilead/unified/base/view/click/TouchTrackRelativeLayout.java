/*
 * Captures touch gestures on a RelativeLayout for ClickStatusCallback queries. A down event stores
 * the start point, an up event stores the end point and the current wall-clock time, and a cancel
 * stores only the time, all in one shared TouchInfo. The getters read that shared record back, and
 * super still decides how each event is handled.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class TouchTrackRelativeLayout extends RelativeLayout implements S8View, ClickStatusCallback {
    private String firstDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 142);

    private String secondDecoded = StringDecoder.decode(new byte[] { -49 }, 252);

    private String thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 0);

    /**
     * Shared by the touch handler and the getters; values from the last gesture persist until the
     * next one replaces them.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackRelativeLayout(Context context) {
        this(context, null);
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
        // Because getAction includes pointer-index bits, secondary-pointer events never equal 0, 1
        // or 3 and are skipped, as are moves.
        if (action != 0) {
            if (action != 1) {
                if (action == 3) {
                    // The end point is not updated on cancel, so it still holds whatever an
                    // earlier up stored.
                    this.touchInfo.setTouch(true, System.currentTimeMillis());
                }
            } else {
                this.touchInfo.setEndCoordinate(motionEvent.getX(), motionEvent.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            }
        } else {
            this.touchInfo.setStartCoordinate(motionEvent.getX(), motionEvent.getY());
        }
        // Tracking does not change the return value. If RelativeLayout declines the down event,
        // later events of that gesture skip this method and go unrecorded.
        return super.onTouchEvent(motionEvent);
    }

    public TouchTrackRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TouchTrackRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        // Both shorter constructors end here, so the field initializers above run on every
        // construction path.
        super(context, attributeSet, i);
    }
}
