package ad.core;

import android.support.util.vrvyLr;

public class AdShowTask implements Runnable {
    /**
     * Both fields are final and fixed at construction, before run executes.
     */
    public final AdBase base;
    public final AdController controller;

    static {
        vrvyLr.classes2Init0(412);
    }

    public AdShowTask(AdBase base, AdController controller)
    {
        this.base = base;
        this.controller = controller;
    }
    @Override
    public native void run();
}
