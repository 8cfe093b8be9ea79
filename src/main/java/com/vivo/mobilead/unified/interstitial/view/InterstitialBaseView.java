package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;

import com.vivo.ad.view.AdBaseView;

/** An area of an interstitial ad that takes clicks and holds the ad's marks. */
public abstract class InterstitialBaseView extends AdBaseView {

    public InterstitialBaseView(Context context) {
        super(context);
    }
}
