package com.vivo.mobilead.model;

/** A placement's settings. */
public class AdConfig {
    /** How many times an ad may be shown; -1 for no limit. */
    public int maxCount = -1;
}
