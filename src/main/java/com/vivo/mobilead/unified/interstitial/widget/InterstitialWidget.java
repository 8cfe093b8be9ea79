package com.vivo.mobilead.unified.interstitial.widget;

import android.content.Context;

import com.vivo.ad.view.AdClickView;

/** A widget of an interstitial ad that takes clicks. */
public abstract class InterstitialWidget extends AdClickView {

    public InterstitialWidget(Context context) {
        super(context);
    }
}
