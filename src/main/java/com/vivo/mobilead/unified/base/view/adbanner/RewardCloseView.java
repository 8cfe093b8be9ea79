package com.vivo.mobilead.unified.base.view.adbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fy.gyws.vivo.R;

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

    public void setCloseTextColor(String textColor) {
        setTextColor(Color.parseColor(textColor));
    }

    public void showCloseButton() {
        setVisibility(VISIBLE);
    }

    /** Whether a click closes (or skips) the ad. */
    public void setCloseClickable(boolean clickable) {
        setClickable(clickable);
    }

    /** Whether a long click toggles the sound. */
    public void setMuteClickable(boolean clickable) {
        setLongClickable(clickable);
    }

    /** The bar is shown selected while the sound is off. */
    public void setMuteUi(boolean muted) {
        setSelected(muted);
    }

    public void setMute(int visibility) {
        setVisibility(visibility);
    }

    /** The countdown makes room for the close text. */
    public void hideCountdown() {
        setText(R.string.vivo_reward_close);
    }

    public void showAdSource(String source) {
        setContentDescription(source);
    }
}
