/*
 * Makes an InterstitialBaseView report its own clicks using coordinates it records itself.
 * onTouchEvent stores the lift-off point on ACTION_UP, and the view registers itself as its own
 * click listener. onClick then turns the stored point into an AdConfig with click area and jump
 * handler, reports it, and forwards it to the listener set through setOnADWidgetClickListener. The
 * touch fields and the listener are private to this class, so the superclass's copies of them play
 * no part here.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialBaseView;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ListenerClickAdView extends InterstitialBaseView implements View.OnClickListener, S8View {
    private int touchX;

    private int touchY;

    private ADWidgetClickListener onWidgetClickListener;

    private int rawTouchX;

    private int rawTouchY;

    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    public ListenerClickAdView(Context context) {
        super(context);
        // Until the first ACTION_UP the reported coordinates are all zero; a click fired by
        // performClick() before any touch reports (0,0).
        this.touchX = 0;
        this.touchY = 0;
        this.rawTouchX = 0;
        this.rawTouchY = 0;
        this.firstDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 66);
        this.secondDecoded = StringDecoder.decode(new byte[] { -105 }, 164);
        this.thirdDecoded = StringDecoder.decode(new byte[] { -105 }, 162);
        // Without this registration the View click path would never reach this class's onClick.
        setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AdConfig adConfig = new AdConfig();
        try {
            adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setClickArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
            ClickReporter.report(view, adConfig);
        } catch (Exception unused) {
        }
        ADWidgetClickListener listener = this.onWidgetClickListener;
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // remember where the finger was lifted
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Raw values are screen coordinates and the others are view-local; the int casts
            // truncate, so 123.7 becomes 123. They are stored before super runs, because super
            // handles ACTION_UP by triggering the click, and onClick must see this gesture's
            // point.
            this.rawTouchX = (int) motionEvent.getRawX();
            this.rawTouchY = (int) motionEvent.getRawY();
            this.touchX = (int) motionEvent.getX();
            this.touchY = (int) motionEvent.getY();
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        // Kept in this class's own field, which is the one onClick reads.
        this.onWidgetClickListener = listener;
    }
}
