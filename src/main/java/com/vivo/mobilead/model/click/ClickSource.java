package com.vivo.mobilead.model.click;

/** What a click on an ad came through. */
public enum ClickSource {
    /** A plain click on the ad. */
    CLICK,
    /** A click on one of the ad's widgets. */
    WIDGET,
    /** A click on the full-screen view. */
    FULL_VIEW,
    /** A slide or shake. */
    GESTURE
}
