/*
 * Turns a tap on an ad image widget into a click event. onClick builds an AdConfig from the
 * inherited touch coordinates, with the flag set to true and source WIDGET. It adds the jump
 * handling and click area that NativeManager gives for the tapped view, reports the config through
 * ClickReporter, and then hands it to the widget click listener. If anything in that chain throws
 * an Exception, the listener still runs, but with a bare new AdConfig.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.view.AdImageWidget;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecoder;

public class ClickJumpAdView extends AdImageWidget implements S9View {
    private String decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{-3}, 207);
    private String decodedSecond = StringDecoder.decodeAndDecrypt(new byte[]{73}, 125);
    private String decodedThird = StringDecoder.decodeAndDecrypt(new byte[]{-3}, 200);

    /**
     * Passes no attributes and default style 0, so every constructor ends in the three-argument
     * superclass call.
     */
    public ClickJumpAdView(Context context) {
        this(context, (AttributeSet)null);
    }

    public ClickJumpAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickJumpAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Gives the listener a non-null config even when the try block fails before reassigning
        // it.
        AdConfig adConfig = new AdConfig();

        try {
            adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, ClickSource.WIDGET).setHandlerJump(NativeManager.getInstance().handlerJump(v)).setClickArea(NativeManager.getInstance().getArea(v));
            // Runs only after the whole chain has succeeded, so a failed build is never reported.
            ClickReporter.report(v, adConfig);
        } catch (Exception e) {
            // on failure the default config is passed on
        }

        // With no listener the click is still reported but goes no further.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onClick(v, adConfig);
        }

    }
}
