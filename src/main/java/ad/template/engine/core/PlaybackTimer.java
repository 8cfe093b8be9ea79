/*
 * Posts itself to the main-thread handler for the time still left. stop cancels that post and adds
 * the time run so far, and run marks the full duration as done, so later starts do nothing. bind
 * must come before firing, or the timer finishes without acting.
 */
package ad.template.engine.core;

import ad.bidding.util.MainThreadHandler;
import app.ui.touch.action.ActionRecord;
import sdk.ui.render.engine.view.AdRenderer;

/**
 * Fires its bound action once the given time has run while started. Stopping keeps the time run
 * so far, and a later start goes on from there.
 */
public class PlaybackTimer implements Runnable {
    public final long duration;
    public long elapsed;
    public long startedAt = -1;
    public AdRenderer renderer;
    public ActionRecord action;
    public AdRenderer.RendererListener listener;

    public PlaybackTimer(long duration) {
        this.duration = duration;
    }

    public void bind(AdRenderer renderer, ActionRecord action, AdRenderer.RendererListener listener) {
        this.renderer = renderer;
        this.action = action;
        this.listener = listener;
    }

    public void start() {
        // Does nothing if the timer is already running or has finished. With a duration of 5000
        // and 3000 elapsed, it posts with a 2000 ms delay.
        if (startedAt >= 0 || elapsed >= duration) {
            return;
        }
        startedAt = System.currentTimeMillis();
        MainThreadHandler.postDelayedTask(this, duration - elapsed);
    }

    public void stop() {
        if (startedAt < 0) {
            return;
        }
        MainThreadHandler.removeTask(this);
        // For example, started at 1000 and stopped at 2500 adds 1500 to elapsed.
        elapsed += System.currentTimeMillis() - startedAt;
        startedAt = -1;
    }

    @Override
    public void run() {
        startedAt = -1;
        elapsed = duration;
        // Unbound, the timer only marks itself done.
        if (listener != null && action != null) {
            listener.shouldHandle(renderer, action);
        }
    }
}
