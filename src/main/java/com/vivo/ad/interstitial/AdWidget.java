package com.vivo.ad.interstitial;

/** The widget settings that an interstitial ad is made with; the frame reads none of them. */
public class AdWidget {
}
