// Stand-in for the template view engine's view manager (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.framework;

import android.content.Context;

public class ViewManager {
    /** Templates are laid out on a screen this many responsive pixels wide. */
    private static final double RP_SCREEN_WIDTH = 750;

    private final Context context;

    public ViewManager(Context context) {
        this.context = context;
    }

    /** Responsive pixels, a share of the screen's width, to pixels. */
    public int rp2px(double rp) {
        return (int) (rp * context.getResources().getDisplayMetrics().widthPixels / RP_SCREEN_WIDTH + 0.5);
    }
}
