/*
 * Handles clicks on an ad image view built with an int type, reporting them as S9View. The config
 * uses the inherited touch coordinates, flag false and source WIDGET, plus the jump handler and
 * click area that NativeManager resolves for the clicked view. It is reported and then forwarded
 * to the widget click listener. Only Exceptions are caught here, so an Error from the chain leaves
 * onClick without reaching the listener.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ClickJumpRawView extends AdImageView implements S9View {
    private String decodedFirst;
    private String decodedSecond;
    private String decodedThird;

    public ClickJumpRawView(Context context, int type) {
        super(context, type);
        this.decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{-19}, 223);
        this.decodedSecond = StringDecryptor.decodeAndDecrypt(new byte[0], 204);
        this.decodedThird = StringDecryptor.decodeAndDecrypt(new byte[0], 80);
    }

    @Override
    public void onClick(View v) {
        // The listener receives this empty config when creation or reporting throws an Exception.
        AdConfig adConfig = new AdConfig();

        try {
            adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ClickSource.WIDGET).setHandlerJump(NativeManager.getInstance().handlerJump(v)).setClickArea(NativeManager.getInstance().getArea(v));
            ClickReporter.report(v, adConfig);
        } catch (Exception e) {
            // on failure the default config is passed on
        }

        // A missing listener means the click is reported but not forwarded.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onClick(v, adConfig);
        }

    }
}
