package app.ads.banner.view.callback;

public class AdClick {
    /** The parts of an ad that can be clicked apart from the ad itself. */
    public enum Target {
        INTRODUCE, PRIVACY, PERMISSION
    }
}
