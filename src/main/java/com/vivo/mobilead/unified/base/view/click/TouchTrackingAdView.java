/*
 * A clickable ad view that both tracks touches and reports clicks. onTouchEvent stores down and up
 * coordinates and a timestamped touched flag in its own TouchInfo, which the ClickStatusCallback
 * getters read back. onClick runs only while a widget click listener is set. It builds a config
 * from the inherited coordinates with the flag true and the view attached, reports it, and
 * forwards it.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.view.AdClickView;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class TouchTrackingAdView extends AdClickView implements S6View, ClickStatusCallback {
    private String decodedFirst;
    private String decodedSecond;
    private String decodedThird;
    /**
     * One instance lives for the view's whole life and carries state across gestures.
     */
    private final TouchInfo touchInfo;

    public TouchTrackingAdView(Context context) {
        super(context);
        this.decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{67}, 114);
        this.decodedSecond = StringDecryptor.decodeAndDecrypt(new byte[0], 108);
        this.decodedThird = StringDecoder.decodeAndDecrypt(new byte[]{30}, 43);
        this.touchInfo = new TouchInfo();
    }

    @Override
    public long getTouchTime() {
        // Set on cancel and up events, from System.currentTimeMillis.
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        // Read directly from the TouchInfo; nothing in this class sets it.
        return this.touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return this.touchInfo.isTouch();
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is neither reported nor forwarded.
        if (this.widgetClickListener != null) {
            // Not inside a try, so an exception here escapes onClick and the listener is not
            // called.
            AdConfig adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, ClickSource.WIDGET).setView(v);
            ClickReporter.report(v, adConfig);
            this.widgetClickListener.onClick(v, adConfig);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 0 = down, 1 = up, 3 = cancel
        switch(event.getAction()) {
            // Only down, cancel and up change state; other actions pass through untouched.
            case MotionEvent.ACTION_DOWN:
                this.touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            // A cancelled gesture is still marked as touched, with the current time but no end
            // point.
            case MotionEvent.ACTION_CANCEL:
                this.touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // TouchInfo is updated before the superclass sees the event, so anything the
            // superclass fires from this up event reads the new state.
            case MotionEvent.ACTION_UP:
                this.touchInfo.setEndCoordinate(event.getX(), event.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
        }

        // The consumed result is always the superclass's, unaffected by the tracking above.
        return super.onTouchEvent(event);
    }
}
