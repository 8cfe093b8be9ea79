/*
 * Reports clicks on an AdImageView. onClick builds an AdConfig from the superclass's touch
 * coordinates with the clicked view attached, passes it to ClickReporter, then notifies the widget
 * listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class NativeClickRelativeView extends AdImageView implements S7View {
    private String firstDecoded;

    private String secondDecoded;
    private String thirdDecoded;
    public NativeClickRelativeView(Context context, int i) {
        super(context, i);
        this.firstDecoded = StringDecoder.decode(new byte[] { -76 }, 133);
        this.secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 150);
        this.thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 248);
    }

    @Override
    public void onClick(View view) {
        // The view itself is attached instead of a click area or jump handler. Nothing is caught,
        // so a failure in create, setView or report skips the listener.
        AdConfig adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setView(view);
        ClickReporter.report(view, adConfig);
        ADWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }
}
