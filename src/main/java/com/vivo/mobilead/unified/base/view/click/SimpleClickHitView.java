/*
 * Reports clicks on an AdContainer. onClick packs the touch coordinates held by the superclass and
 * the clicked view into an AdConfig, reports it through ClickReporter, and passes it on to the
 * widget listener when one exists.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdContainer;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class SimpleClickHitView extends AdContainer implements S7View {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    public SimpleClickHitView(Context context) {
        super(context);
        this.firstDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 174);
        this.secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 80);
        this.thirdDecoded = StringDecoder.decode(new byte[] { -73 }, 134);
    }

    @Override
    public void onClick(View view) {
        // No exception handling, so any failure in create, setView or report ends onClick before
        // the listener is called.
        AdConfig adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setView(view);
        ClickReporter.report(view, adConfig);
        ADWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }
}
