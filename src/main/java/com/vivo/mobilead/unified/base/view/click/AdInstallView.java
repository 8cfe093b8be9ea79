package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.vivo.ad.appcard.ShapeDrawableUtils;
import com.vivo.ad.view.AdClickView;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.ClickReporter;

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

    @Override
    public void onClick(View view) {
        ClickReporter.click(view, rawTouchX, rawTouchY, touchX, touchY, widgetClickListener);
    }
}
