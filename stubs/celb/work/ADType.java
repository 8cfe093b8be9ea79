package celb.work;

/** Stand-in for the celb ad layer's ad formats. */
public enum ADType {
    Banner, Interstitial, Video, Native
}
