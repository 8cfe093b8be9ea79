/*
 * Handles clicks only when a widget click listener is present. It builds a config with the
 * inherited touch coordinates, flag true, source WIDGET, both metrics at -1.0, and the jump
 * handler and click area from NativeManager. It reports the config and hands it to the listener.
 * Any Throwable in building or reporting is caught, and the listener then receives a bare
 * AdConfig, so the listener call itself is never skipped.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickView;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;

public class ConditionalClickView extends AdClickView implements S9View {
    private String decodedFirst;
    private String decodedSecond;
    private String decodedThird;

    public ConditionalClickView(Context context) {
        super(context);
        this.decodedFirst = StringDecryptor.decodeAndDecrypt(new byte[0], 216);
        this.decodedSecond = StringDecryptor.decodeAndDecrypt(new byte[0], 63);
        this.decodedThird = StringDecryptor.decodeAndDecrypt(new byte[0], 152);
    }

    @Override
    public void onClick(View v) {
        if (this.widgetClickListener != null) {
            // The fallback value if the chain below throws.
            AdConfig adConfig = new AdConfig();

            try {
                // Metrics are fixed at -1.0 for every click from this view.
                adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, ClickSource.WIDGET).setPrimaryMetric(-1.0D).setSecondaryMetric(-1.0D).setHandlerJump(NativeManager.getInstance().handlerJump(v)).setClickArea(NativeManager.getInstance().getArea(v));
                ClickReporter.report(v, adConfig);
            } catch (Throwable e) {
                // on failure the default config is passed on
            }

            // Runs on both the success and the failure path of the try block.
            this.widgetClickListener.onClick(v, adConfig);
        }

    }
}
