/*
 * Handles clicks on an ad container by building a config from the inherited touch coordinates with
 * the flag false. It attaches the clicked view itself rather than a jump handler or click area,
 * reports the config, and forwards it to the widget click listener.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdContainer;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ClickLinkView extends AdContainer implements S1View {
    private String decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{122}, 75);
    private String decodedSecond;
    private String decodedThird;

    public ClickLinkView(Context context) {
        super(context);
        this.decodedSecond = StringDecryptor.decodeAndDecrypt(new byte[0], 4);
        this.decodedThird = StringDecryptor.decodeAndDecrypt(new byte[0], 192);
    }

    @Override
    public void onClick(View v) {
        // No try block here, so an exception from building or reporting reaches the caller and the
        // listener is skipped.
        AdConfig adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ClickSource.WIDGET).setView(v);
        ClickReporter.report(v, adConfig);
        // Reporting happens even without a listener.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onClick(v, adConfig);
        }

    }
}
