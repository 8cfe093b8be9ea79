package com.vivo.ad.view;

import android.content.Context;

/** An area of an ad that takes clicks and reports the view's look with them. */
public abstract class AdTouchView extends AdClickView {

    public AdTouchView(Context context) {
        super(context);
    }
}
