package app.ads.banner.view;

/** What a banner view is laid out from. */
public class AdViewData {
    /** The ad's own part of it. */
    public static class Info {
    }
}
