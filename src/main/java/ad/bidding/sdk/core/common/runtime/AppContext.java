/*
 * A singleton holding the Application that init sets; getApplication, getContext and getDensity
 * need init first, and getDensity throws before it. The settings come from PrefsStore, not from
 * the application field. The many getters that return this let callers chain through one object as
 * if it were several services. The event methods only write to the log through AppLogger and send
 * nothing. Ad switches are integer settings whose keys are a prefix joined to a slot id.
 */
package ad.bidding.sdk.core.common.runtime;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ad.bidding.sdk.client.core.runtime.AppContextProvider;
import ad.bidding.util.ActivityStateTracker;
import ad.bidding.util.AppLogger;
import ad.bidding.util.ForegroundMonitor;
import ad.bidding.util.PrefsStore;

/**
 * The SDK's process-wide context: the application, its stored settings and the services that
 * report its events. {@link #init} sets the SDK up.
 */
public class AppContext {
    public static final AppContext INSTANCE = new AppContext();
    public static final String TAG = "AppContext";

    public Application application;
    public AppContextProvider.AppCallback callback;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is cast to Application. The lifecycle tracker and the foreground
        // monitor are hooked to it.
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
        ForegroundMonitor.getInstance().register(application);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public float getDensity() {
        return application.getResources().getDisplayMetrics().density;
    }

    public AppContextProvider.AppCallback getCallback() {
        return callback;
    }

    public SharedPreferences getPrefs() {
        return PrefsStore.getPrefs();
    }

    public SharedPreferences getConfig() {
        return getPrefs();
    }

    // The settings, the services and the reporter of named events are this context's own parts.
    public AppContext getServices() {
        return this;
    }

    public AppContext getRegistry() {
        return this;
    }

    public AppContext getSettings() {
        return this;
    }

    public AppContext getReporter() {
        return this;
    }

    public AppContext getTracker() {
        return this;
    }

    /**
     * Joins key and adInfo with a space and logs a count of 1; recordWithCode logs its code in
     * that place. For example, record("show", "u7") logs "show u7 1".
     */
    public void record(String key, String adInfo) {
        trackEvent(key + " " + adInfo, 1);
    }

    public void recordWithCode(String key, String adInfo, int code) {
        trackEvent(key + " " + adInfo, code);
    }

    public AppContext getAdManager() {
        return this;
    }

    // Whether ads of that kind and template may load: on unless the settings turn them off.
    public boolean loadAd(String kind, String templateId, int defValue) {
        // A missing setting falls back to defValue, so an ad with no setting loads only when
        // defValue is 0. Any stored non-zero value blocks loading.
        return getSlotValue(kind, templateId, defValue) == 0;
    }

    public int getValue(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    /**
     * Prefix and slotId are joined with no separator; for example, "native" and "12" read the key
     * "native12".
     */
    public int getSlotValue(String prefix, String slotId, int defValue) {
        return getValue(prefix + slotId, defValue);
    }

    public void setOption(String key, int value) {
        // apply updates the in-memory settings at once and writes them to disk in the background.
        getPrefs().edit().putInt(key, value).apply();
    }

    public String getConfig(String key) {
        // Returns null when the key is missing; the overload with no argument returns the settings
        // themselves.
        return getPrefs().getString(key, null);
    }

    public void trackEvent(String event, int count) {
        AppLogger.logFormat(TAG, "%s %d", event, count);
    }

    public void report(String event, int value) {
        trackEvent(event, value);
    }

    public void eventNotify(String category, String event, String detail) {
        AppLogger.logFormat(TAG, "%s %s %s", category, event, detail);
    }
}
