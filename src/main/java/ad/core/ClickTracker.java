package ad.core;

import android.support.util.vrvyLr;

import java.util.concurrent.ConcurrentHashMap;

public class ClickTracker {

    /**
     * This is a mutable static, not final, so any code may reassign it.
     */
    public static String eventName = "OptClickFound";

    static {
        vrvyLr.classes2Init0(237);
        new ConcurrentHashMap<>();
    }
    public static native void O0oo0(String adId);

}
