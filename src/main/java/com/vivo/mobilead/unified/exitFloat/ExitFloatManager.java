package com.vivo.mobilead.unified.exitFloat;

/** Whether the exit float ad may be shown; the ad server can switch it off. */
public class ExitFloatManager {
    private static final ExitFloatManager INSTANCE = new ExitFloatManager();
    private volatile boolean enabled = true;

    public static ExitFloatManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
