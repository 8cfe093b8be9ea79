/*
 * Handles clicks on an ad image view built with an int type. It builds an AdConfig from the
 * inherited touch coordinates with the flag false, adds NativeManager's jump handler and click
 * area for the view, reports it, and passes it to the widget click listener if one is set. The
 * catch takes any Throwable, errors included, so the listener is reached with a default config
 * whenever building or reporting fails.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ClickJumpNativeView extends AdImageView implements S1View {
    private String decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{9}, 56);
    private String decodedSecond;
    private String decodedThird;

    public ClickJumpNativeView(Context context, int type) {
        // The type is handed unchanged to AdImageView.
        super(context, type);
        this.decodedSecond = StringDecryptor.decodeAndDecrypt(new byte[0], 35);
        this.decodedThird = StringDecoder.decodeAndDecrypt(new byte[]{118}, 66);
    }

    @Override
    public void onClick(View v) {
        // Stays as the value sent to the listener if any step below throws.
        AdConfig adConfig = new AdConfig();

        try {
            adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ClickSource.WIDGET).setHandlerJump(NativeManager.getInstance().handlerJump(v)).setClickArea(NativeManager.getInstance().getArea(v));
            // Skipped when the chain above throws, because reporting comes after it.
            ClickReporter.report(v, adConfig);
        } catch (Throwable e) {
            // on failure the default config is passed on
        }

        if (this.widgetClickListener != null) {
            this.widgetClickListener.onClick(v, adConfig);
        }

    }
}
