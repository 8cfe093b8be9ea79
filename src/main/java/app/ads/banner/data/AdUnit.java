package app.ads.banner.data;

/** The ad unit that a banner view shows. */
public class AdUnit {
}
