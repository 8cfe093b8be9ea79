/*
 * An interstitial widget that listens to its own clicks. onTouchEvent saves the raw and local
 * coordinates of each finger lift, truncated to int. onClick builds a config from those saved
 * values with the flag false, adds NativeManager's click area and jump handler, reports it, and
 * passes it to the listener set through setOnADWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialWidget;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class WidgetClickView extends InterstitialWidget implements View.OnClickListener, S1View {
    private String decodedFirst;
    private String decodedSecond;
    private String decodedThird;
    /**
     * Set only through setOnADWidgetClickListener; stays null until then.
     */
    private ADWidgetClickListener clickListener;
    /**
     * Starts at 0, so a click before any lift, for example from performClick, reports 0,0
     * coordinates.
     */
    private int rawX = 0;
    private int rawY = 0;
    private int localX = 0;
    private int localY = 0;

    public WidgetClickView(Context context) {
        super(context);
        this.decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{73}, 120);
        this.decodedSecond = StringDecoder.decodeAndDecrypt(new byte[]{-22}, 216);
        this.decodedThird = StringDecryptor.decodeAndDecrypt(new byte[0], 64);
        // Registers the view as its own click listener, so View click handling calls onClick
        // below.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This empty config is passed on if creation or reporting throws an Exception.
        AdConfig adConfig = new AdConfig();

        try {
            // Uses the coordinates saved by the latest up event; an Error here is not caught.
            adConfig = AdConfig.create(this.rawX, this.rawY, this.localX, this.localY, false, ClickSource.WIDGET).setClickArea(NativeManager.getInstance().getArea(v)).setHandlerJump(NativeManager.getInstance().handlerJump(v));
            ClickReporter.report(v, adConfig);
        } catch (Exception e) {
            // on failure the default config is passed on
        }

        // With no listener set the click is reported but not forwarded.
        if (this.clickListener != null) {
            this.clickListener.onClick(v, adConfig);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // remember where the finger was lifted
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Stored before the superclass handles the event, so a click it fires for this lift
            // reads these values; a raw x of 123.7 becomes 123.
            this.rawX = (int)event.getRawX();
            this.rawY = (int)event.getRawY();
            this.localX = (int)event.getX();
            this.localY = (int)event.getY();
        }

        // The return value stays the superclass's; only the coordinates are recorded.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        // Replaces any earlier listener; passing null stops forwarding, but reporting continues.
        this.clickListener = listener;
    }
}
