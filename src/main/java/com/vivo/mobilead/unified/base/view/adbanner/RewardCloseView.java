package com.vivo.mobilead.unified.base.view.adbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The close bar of the full-screen ad views, placed at the top right of its host. */
public class RewardCloseView extends TextView {

    public RewardCloseView(Context context) {
        super(context);
    }

    /** The bar's text colour, its fill and its border. */
    public void setStyle(String textColor, String fillColor, String borderColor) {
        setTextColor(Color.parseColor(textColor));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(fillColor));
        background.setStroke(1, Color.parseColor(borderColor));
        setBackground(background);
    }

    public void setTopMargin(Context context, int topMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.topMargin = topMargin;
        setLayoutParams(params);
    }

    public void setRewardCloseBg(Drawable background) {
        setBackground(background);
    }
}
