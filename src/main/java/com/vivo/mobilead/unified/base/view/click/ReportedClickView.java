/*
 * Reports clicks on an ad touch view with extra view data. onClick sets the touch coordinates,
 * flag true, source WIDGET and the view one by one. It then fills the alpha percent and the bounds
 * string from ViewUtils, and copies them into a text field and a click-bounds field. After
 * reporting, it forwards the config to the widget click listener.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdTouchView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.view.ViewUtils;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;

import app.crypto.strings.StringDecoder;

public class ReportedClickView extends AdTouchView implements S9View {
    private String decodedFirst;
    private String decodedSecond;
    private String decodedThird;

    public ReportedClickView(Context context) {
        super(context);
        this.decodedFirst = StringDecoder.decodeAndDecrypt(new byte[]{-52}, 254);
        this.decodedSecond = StringDecoder.decodeAndDecrypt(new byte[]{-106}, 162);
        this.decodedThird = StringDecoder.decodeAndDecrypt(new byte[]{113}, 68);
    }

    @Override
    public void onClick(View v) {
        AdConfig adConfig = (new AdConfig()).setRawX(this.rawTouchX).setRawY(this.rawTouchY).setX(this.touchX).setY(this.touchY).setClickFlag(true).setClickSource(ClickSource.WIDGET).setView(v);
        // The view data is filled in before reporting so ClickReporter sees it.
        adConfig.alphaPercent = ViewUtils.getAlphaPercent(v);
        adConfig.viewBounds = ViewUtils.getViewBoundsString(v);
        // Derived from alphaPercent, so it must come after the line above.
        adConfig.alphaPercentText = String.valueOf(adConfig.alphaPercent);
        // Shares the same string as viewBounds.
        adConfig.clickViewBounds = adConfig.viewBounds;
        // Not guarded by try, so a failure here or in ViewUtils propagates and skips the listener.
        ClickReporter.report(v, adConfig);
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onClick(v, adConfig);
        }

    }
}
