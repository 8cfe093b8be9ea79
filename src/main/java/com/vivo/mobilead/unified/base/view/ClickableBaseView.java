package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.ad.view.AdClickView;

/** An area of an ad that takes clicks and counts them. */
public abstract class ClickableBaseView extends AdClickView {
    /** How often the area has been clicked. */
    protected int clickState;

    public ClickableBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void updateClickState(int state) {
        clickState = state + 1;
    }
}
