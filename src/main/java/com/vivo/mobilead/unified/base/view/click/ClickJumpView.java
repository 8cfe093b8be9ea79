/*
 * Handles clicks on an ad image widget created from a context alone. It builds a config from the
 * inherited touch coordinates with the flag true, adds NativeManager's jump handler and click
 * area, reports it, and passes it to the widget click listener when one is set. If an Exception is
 * thrown while building or reporting, the empty default config is passed on instead.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageWidget;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ClickJumpView extends AdImageWidget implements S2View {
    private String decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{-46}, 227);
    private String decodedSecond;
    private String decodedThird;

    public ClickJumpView(Context context) {
        super(context);
        this.decodedSecond = StringDecryptor.decodeAndDecrypt(new byte[0], 180);
        this.decodedThird = StringDecoder.decodeAndDecrypt(new byte[]{-75}, 128);
    }

    @Override
    public void onClick(View v) {
        // Keeps the listener call fed with a non-null value if the try block fails early.
        AdConfig adConfig = new AdConfig();

        try {
            adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, ClickSource.WIDGET).setHandlerJump(NativeManager.getInstance().handlerJump(v)).setClickArea(NativeManager.getInstance().getArea(v));
            ClickReporter.report(v, adConfig);
        } catch (Exception e) {
            // on failure the default config is passed on
        }

        // Nothing is forwarded when no listener has been set.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onClick(v, adConfig);
        }

    }
}
