/*
 * Reports clicks on an AdContainer. Each click becomes an AdConfig built from the container's
 * recorded touch coordinates, with the clicked view attached; it goes first to ClickReporter and
 * then to the widget listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdContainer;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;

public class SimpleClickAdView extends AdContainer implements S8View {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    public SimpleClickAdView(Context context) {
        super(context);
        this.firstDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 28);
        this.secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 163);
        this.thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 90);
    }

    @Override
    public void onClick(View view) {
        // Unguarded: if building or reporting throws, the exception propagates and the listener
        // below is not reached.
        AdConfig adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setView(view);
        ClickReporter.report(view, adConfig);
        ADWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }
}
