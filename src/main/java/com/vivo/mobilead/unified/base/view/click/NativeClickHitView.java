/*
 * Turns clicks on an AdImageView into reports. The touch coordinates kept by the superclass,
 * together with the view's jump handler and click area from NativeManager, go into an AdConfig
 * that is passed to ClickReporter and then to the widget listener if present.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class NativeClickHitView extends AdImageView implements S8View {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    public NativeClickHitView(Context context, int i) {
        super(context, i);
        this.firstDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 126);
        this.secondDecoded = StringDecoder.decode(new byte[] { -115 }, 190);
        this.thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 83);
    }

    @Override
    public void onClick(View view) {
        // Fallback config for the listener when building fails.
        AdConfig adConfig = new AdConfig();
        try {
            // Only Exception is caught; an Error thrown while building or reporting escapes
            // onClick and skips the listener.
            adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setClickArea(NativeManager.getInstance().getArea(view));
            ClickReporter.report(view, adConfig);
        } catch (Exception unused) {
        }
        ADWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }
}
