// Stand-in for the animation renderer's text replacer (a relocated Lottie copy inside the ad SDK).
package com.vivo.mobilead.lottie;

import android.view.View;

public class TextDelegate {
    private final View animationView;
    private boolean cacheText;

    public TextDelegate(View animationView) {
        this.animationView = animationView;
    }

    /** Whether a replaced text is kept rather than asked for again on each frame. */
    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }
}
