/*
 * Reports clicks on an AdImageView. onClick builds an AdConfig from the superclass's touch
 * coordinates, adds the view's jump handler and click area from NativeManager, sends it to
 * ClickReporter and then to the widget listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class NativeClickAdView extends AdImageView implements S3View {
    private String firstDecoded;

    private String secondDecoded;

    private String thirdDecoded;

    public NativeClickAdView(Context context, int i) {
        super(context, i);
        this.firstDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 180);
        this.secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 198);
        this.thirdDecoded = StringDecoder.decode(new byte[] { -55 }, 252);
    }

    @Override
    public void onClick(View view) {
        // Kept as the listener's config if building it throws.
        AdConfig adConfig = new AdConfig();
        try {
            // Any Throwable, Errors included, is swallowed here, so the listener is still notified
            // when building or reporting fails.
            adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setClickArea(NativeManager.getInstance().getArea(view));
            ClickReporter.report(view, adConfig);
        } catch (Throwable unused) {
        }
        ADWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }
}
