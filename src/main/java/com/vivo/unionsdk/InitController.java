package com.vivo.unionsdk;

import android.content.Context;
import android.os.SystemClock;

/**
 * Times the game's play for the service: the time in the foreground since the connection, and
 * whether a pause of the whole game (all activities gone) is running.
 */
public class InitController {
    private final Context context;
    private final int appType;
    private boolean started;
    private long resumedAt;
    private long playMillis;

    public InitController(Context context, int appType) {
        this.context = context.getApplicationContext();
        this.appType = appType;
    }

    public void onInit() {
        playMillis = 0L;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPause() {
        if (resumedAt > 0L) {
            playMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0L;
        }
    }

    public long getPlayMillis() {
        return playMillis;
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
