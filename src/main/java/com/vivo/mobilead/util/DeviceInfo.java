/*
 * Gathers screen, build, telephony, locale and user facts from one shared instance created on the
 * first getInstance call. Display metrics and orientation are read again on every call, so they
 * follow rotation.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/** The device facts that the ad requests carry. */
public final class DeviceInfo {
    private static volatile DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        // Only the application context is kept, so no activity is held for the life of the
        // process; the first caller's context decides the instance and later contexts are ignored.
        this.context = context.getApplicationContext();
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking: the volatile field plus the second null check inside the
            // lock mean that two threads racing here create just one instance.
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public float getDensity() {
        return metrics().density;
    }

    public int getDensityDpi() {
        return metrics().densityDpi;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device id, where the app may read it. */
    public String getDeviceId() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The network operator (MCC and MNC). */
    public String getOperator() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperator();
    }

    public int getNetworkType() {
        return AppCleaner.getNetworkType(context);
    }

    /** 1 in portrait, 2 in landscape. */
    public int getOrientation() {
        // Any orientation other than landscape, including undefined, maps to 1.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** 1 when the user is unlocked, else 0. */
    public int getUserState() {
        UserManager manager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return manager != null && manager.isUserUnlocked() ? 1 : 0;
    }
}
