package ads.api;

/** Stand-in for the ad layer's ad formats, as ads.AdController names them. */
public enum AdType {
    Banner, Inter, Video, Native, All
}
