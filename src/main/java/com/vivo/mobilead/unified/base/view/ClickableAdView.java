package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdClickView;
import com.vivo.mobilead.util.ButtonTextUtils;
import com.vivo.mobilead.util.DensityUtils;

/** An area of an ad that takes clicks for a target view inside it; as the ad's action button it shows the ad's action. */
public abstract class ClickableAdView extends AdClickView {
    protected View clickTarget = this;

    public ClickableAdView(Context context) {
        super(context);
    }

    /** Ends the target's pressed look before the click is handed on. */
    protected void prepareClick(View target) {
        if (target != null) {
            target.setPressed(false);
        }
    }

    /** Shows the action of the ad: open, download or view. */
    public void setText(AdModel model) {
        setText(ButtonTextUtils.getButtonText(getContext(), model));
    }

    public void bindAd(AdModel model, int clickArea) {
        setText(model);
    }

    /** Drops the button's look. */
    public void resetStyle() {
        setBackground(null);
        setPadding(0, 0, 0, 0);
    }

    /** A rounded blue button with white centred text. */
    public void applyStyle() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x41, 0x6F, 0xFC));
        background.setCornerRadius(DensityUtils.dip2px(getContext(), 16));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(getContext(), 12);
        setPadding(padding, padding / 2, padding, padding / 2);
    }
}
