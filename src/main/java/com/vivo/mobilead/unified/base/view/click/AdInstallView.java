package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.vivo.ad.appcard.ShapeDrawableUtils;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdClickView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.ServiceLocator;

/** An ad's install button: it shows the ad's action and hands its clicks on. */
public class AdInstallView extends AdClickView implements S8View {

    public AdInstallView(Context context) {
        super(context);
    }

    /** White text on a rounded blue button. */
    public void setupDefaultStyle() {
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setBackground(ShapeDrawableUtils.createRoundedDrawable(getContext(), 22, "#3377ff"));
    }

    public void setText(AdModel adModel) {
        setText(ServiceLocator.getActionText(getContext(), adModel));
    }

    @Override
    public void onClick(View view) {
        AdConfig adConfig = AdConfig.create(rawTouchX, rawTouchY, touchX, touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK)
                .setClickArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
        ClickReporter.report(view, adConfig);
        if (widgetClickListener != null) {
            widgetClickListener.onClick(view, adConfig);
        }
    }
}
