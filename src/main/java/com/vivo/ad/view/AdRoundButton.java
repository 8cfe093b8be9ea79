/*
 * A TextView styled in code. The constructor centres white text, setStyle adds a filled rounded
 * background and a text size, and bindAd sets the label. Until setStyle is called the button has
 * no background.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.ButtonTextUtils;
import com.vivo.mobilead.util.DensityUtils;

// A small round-cornered button in the ad's colour that shows the ad's action.
public class AdRoundButton extends TextView {
    public AdRoundButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setStyle(int color, int textSizeDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The same dp value sets both the text size and, through DensityUtils.dip2px, the corner
        // radius, so larger text gets rounder corners.
        background.setCornerRadius(DensityUtils.dip2px(getContext(), textSizeDp));
        setBackground(background);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
    }

    public void bindAd(AdModel model, int adSource) {
        setText(ButtonTextUtils.getButtonText(getContext(), model));
    }
}
