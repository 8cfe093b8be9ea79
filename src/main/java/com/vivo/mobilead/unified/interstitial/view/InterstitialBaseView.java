package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;

import com.vivo.ad.view.AdClickView;

/** An area of an interstitial ad that takes clicks. */
public abstract class InterstitialBaseView extends AdClickView {

    public InterstitialBaseView(Context context) {
        super(context);
    }
}
