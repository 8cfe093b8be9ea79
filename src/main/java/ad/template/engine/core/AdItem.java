package ad.template.engine.core;

import android.content.Context;

import ad.template.engine.core.preset.AnimationData;

/**
 * One ad as a template shows it: its context, background colour, entrance animation, and the
 * timers that count its impression and click time while it is on screen.
 */
public class AdItem {
    public final Context context;
    public final String backgroundColor;
    public final AnimationData animation;
    public final PlaybackTimer impressionTimer;
    public final PlaybackTimer clickTimer;

    public AdItem(Context context, String backgroundColor, AnimationData animation, PlaybackTimer impressionTimer, PlaybackTimer clickTimer) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.animation = animation;
        this.impressionTimer = impressionTimer;
        this.clickTimer = clickTimer;
    }

    public Context getContext() {
        return context;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public AnimationData getAnimation() {
        return animation;
    }

    public PlaybackTimer getImpressionTimer() {
        return impressionTimer;
    }

    public PlaybackTimer getClickTimer() {
        return clickTimer;
    }
}
