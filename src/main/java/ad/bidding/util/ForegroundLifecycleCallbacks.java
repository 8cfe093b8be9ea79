/*
 * Turns activity lifecycle callbacks into foreground and background transitions on the owning
 * ForegroundMonitor through its static accessors. The monitor's startedActivityId holds the hash
 * of the tracked activity, with 0 meaning none. A change from 0 to a hash triggers
 * notifyForeground, and a stop of the tracked activity resets it to 0 and triggers
 * notifyBackground. Resume also records the current activity and, while still unset, the launch
 * source. The monitor field must be set before any callback runs, and the ForegroundMonitor
 * constructor does this.
 */
package ad.bidding.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Feeds activity lifecycle events into a {@link ForegroundMonitor} to detect foreground and background switches.
 */
public class ForegroundLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned by the ForegroundMonitor constructor; every callback dereferences it, so a null
     * value would throw NullPointerException.
     */
    public ForegroundMonitor monitor;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstance) {
        ForegroundMonitor.recordEvent(monitor,
                StringDecryptor.decodeAndDecrypt(new byte[]{},
                125), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ForegroundMonitor.recordEvent(monitor,
                StringDecoder.decode(new byte[]{},
                237), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ForegroundMonitor.recordEvent(monitor,
                StringDecryptor.decodeAndDecrypt(new byte[]{},
                78), activity);
        // A pause with no tracked activity adopts the pausing one, so a later stop of that same
        // activity can still raise the background transition.
        if (ForegroundMonitor.getStartedActivityId(monitor) == 0 && activity != null) {
            ForegroundMonitor.setStartedActivityId(monitor, activity.hashCode());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ForegroundMonitor.recordEvent(monitor,
                StringDecoder.decode(new byte[]{},
                150), activity);
        ForegroundMonitor.setCurrentActivity(monitor, activity);
        // Read before overwriting so foreground fires only on a change from 0. Example: A starts,
        // the id becomes hashA and foreground fires; when B resumes the previous id is hashA, so
        // no second event.
        int previousId = ForegroundMonitor.getStartedActivityId(monitor);
        if (activity != null) {
            ForegroundMonitor.setStartedActivityId(monitor, activity.hashCode());
        }
        if (previousId == 0) {
            ForegroundMonitor.notifyForeground(monitor);
        }
        // Launch source is 1 when the launching intent carries source bounds, otherwise 0
        if (ForegroundMonitor.getLaunchSource(monitor) < 0 && ForegroundMonitor.getCurrentActivity(monitor) != null &&
                ForegroundMonitor.getCurrentActivity(monitor).getIntent() != null) {
            // Only set while still -1, so the first resumed activity that has an intent decides
            // the value for the whole process.
            ForegroundMonitor.setLaunchSource(monitor,
                    ForegroundMonitor.getCurrentActivity(monitor).getIntent().getSourceBounds() == null ? 0 : 1);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // No action
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ForegroundMonitor.recordEvent(monitor,
                StringDecryptor.decodeAndDecrypt(new byte[]{},
                135), activity);
        int previousId = ForegroundMonitor.getStartedActivityId(monitor);
        // A null activity leaves the tracked id unchanged.
        ForegroundMonitor.setStartedActivityId(monitor, activity != null ? activity.hashCode() : previousId);
        if (previousId == 0) {
            ForegroundMonitor.notifyForeground(monitor);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ForegroundMonitor.recordEvent(monitor,
                StringDecoder.decode(new byte[]{},
                78), activity);
        // Compared by identity and cleared only for the stopped activity. In an A to B switch, B
        // resumes before A stops, so B stays current.
        if (ForegroundMonitor.getCurrentActivity(monitor) == activity) {
            ForegroundMonitor.setCurrentActivity(monitor, null);
        }
        // Background fires only if the stopped activity is the tracked one. In an A to B switch
        // the id is hashB when A stops, so nothing fires; when B later stops with no new start,
        // the id returns to 0 and background fires.
        if (activity != null && activity.hashCode() == ForegroundMonitor.getStartedActivityId(monitor)) {
            ForegroundMonitor.setStartedActivityId(monitor, 0);
            ForegroundMonitor.notifyBackground(monitor);
        }
    }
}
