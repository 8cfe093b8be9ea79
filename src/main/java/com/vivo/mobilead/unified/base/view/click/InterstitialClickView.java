/*
 * Reports clicks on an InterstitialBaseView. onClick builds an AdConfig from the base class's
 * touch coordinates and attaches the clicked view itself instead of a computed click area. It
 * sends that config to ClickReporter and then to the widget listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialBaseView;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;

public class InterstitialClickView extends InterstitialBaseView implements S7View {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    public InterstitialClickView(Context context) {
        super(context);
        this.firstDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 235);
        this.secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 73);
        this.thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 41);
    }

    @Override
    public void onClick(View view) {
        // Nothing here is caught, so if create, setView or report throws, the exception leaves
        // onClick and the listener never hears of the click.
        AdConfig adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setView(view);
        ClickReporter.report(view, adConfig);
        ADWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }
}
