package com.vivo.mobilead.util;

/** Told by ActivityTracker when an activity is destroyed. */
public interface ForegroundListener {
    void onActivityDestroyed();
}
