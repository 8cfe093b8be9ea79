package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickView;

/** An area of an ad that takes clicks for a target view inside it. */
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
}
