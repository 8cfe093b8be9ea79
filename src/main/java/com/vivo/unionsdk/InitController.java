package com.vivo.unionsdk;

import android.content.Context;
import android.os.SystemClock;

import com.vivo.unionsdk.devinfo.ReportHelper;

/**
 * Follows the game's play for the service: from the connection on, each spell in the foreground is
 * reported when the game leaves the front; start and stop mark a pause of the whole game.
 */
public class InitController {
    private static final String EVENT_PLAY = "play_time";
    private final Context context;
    private final int appType;
    private boolean started;
    private long resumedAt;

    public InitController(Context context, int appType) {
        this.context = context.getApplicationContext();
        this.appType = appType;
    }

    public void onInit() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPause() {
        if (resumedAt > 0L) {
            ReportHelper.reportParams(context, EVENT_PLAY, String.valueOf(appType),
                    String.valueOf(SystemClock.elapsedRealtime() - resumedAt));
            resumedAt = 0L;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
