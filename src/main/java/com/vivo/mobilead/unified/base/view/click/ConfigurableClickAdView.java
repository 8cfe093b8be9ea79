/*
 * Builds an ad click report for an AdWidgetView2 widget. Each click turns the touch coordinates
 * held by the superclass into an AdConfig, adds the view's jump handler and click area from
 * NativeManager, and reports it through ClickReporter. It then passes the config to the widget
 * listener if one is set. The two constructors differ only in what they pass to the superclass.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdWidgetView2;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ConfigurableClickAdView extends AdWidgetView2 implements S8View {
    private String firstDecoded;
    private String secondDecoded;

    private String thirdDecoded;
    public ConfigurableClickAdView(Context context, int i) {
        super(context, i);
        this.firstDecoded = StringDecoder.decode(new byte[] { 11 }, 58);
        this.secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 99);
        this.thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 20);
    }

    @Override
    public void onClick(View view) {
        // Fallback handed to the listener when building the config throws.
        AdConfig adConfig = new AdConfig();
        try {
            // Only Exception is caught, so an Error thrown while building or reporting escapes
            // onClick and the listener is never called.
            adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setClickArea(NativeManager.getInstance().getArea(view));
            ClickReporter.report(view, adConfig);
        } catch (Exception unused) {
        }
        // Unlike AdBaseClickView, reporting happens even when no listener is set.
        ADWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }

    /**
     * Corner radii go straight to AdWidgetView2; the click handling is the same as with the int
     * constructor.
     */
    public ConfigurableClickAdView(Context context, float[] cornerRadii) {
        super(context, cornerRadii);
        this.firstDecoded = StringDecoder.decode(new byte[] { 50 }, 3);
        this.secondDecoded = StringDecoder.decode(new byte[] { 114 }, 65);
        this.thirdDecoded = StringDecoder.decode(new byte[] { 13 }, 56);
    }
}
