package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.ClickableBaseView;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdBaseClickView extends ClickableBaseView implements S2View {
    private String firstDecoded = StringDecoder.decode(new byte[] { 36 }, 21);

    private String secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 81);

    private String thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 74);

    public AdBaseClickView(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View view) {
        if (this.widgetClickListener != null) {
            updateClickState(this.clickState);
            AdConfig adConfig = new AdConfig();
            try {
                adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, com.vivo.mobilead.model.click.ClickSource.CLICK).setClickMode(1).setPrimaryMetric(-1.0d).setSecondaryMetric(-1.0d).setClickArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
                ClickReporter.report(view, adConfig);
            } catch (Throwable unused) {
            }
            this.widgetClickListener.onClick(view, adConfig);
        }
    }

    public AdBaseClickView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdBaseClickView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
