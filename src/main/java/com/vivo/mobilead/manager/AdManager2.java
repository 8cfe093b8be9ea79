/*
 * A singleton that init fills with the application context and the ids, and then hands that
 * context to the context holder, the device id provider, the file cache, the database and the
 * activity tracker. The getters give null before init runs.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;

import com.vivo.mobilead.antifraud.report.ContextHolder;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.deviceid.DeviceIdProvider;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.storage.AdDatabase;

/** Holds what the SDK is set up with, and sets its parts up. */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();
    private Context context;
    private String appId;
    private String mediaId;

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String mediaId) {
        // Each part gets the application context, not the caller's, so an activity passed in is
        // not kept.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.mediaId = mediaId;
        ContextHolder.context = this.context;
        DeviceIdProvider.getInstance().setContext(this.context);
        FileCache.getInstance().init(this.context);
        AdDatabase.getInstance().init(this.context);
        // Lifecycle callbacks are registered only when the application context is an Application;
        // otherwise the tracker gets none.
        if (this.context instanceof Application) {
            ActivityTracker.getInstance().registerLifecycle((Application) this.context);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
