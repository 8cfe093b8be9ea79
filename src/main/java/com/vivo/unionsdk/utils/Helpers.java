package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import com.vivo.unionsdk.client2.PluginClassLoader;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Helpers {
    private static final String MAKER = "vivo";

    public static boolean isVivoMobile() {
        return MAKER.equalsIgnoreCase(Build.MANUFACTURER) || MAKER.equalsIgnoreCase(Build.BRAND);
    }

    /** True when the running app is not a system app. */
    public static boolean isThirdApp() {
        Application app = currentApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    /** True when this SDK runs from a plugin that the host loaded. */
    public static boolean isDynamicEnv() {
        return Helpers.class.getClassLoader() instanceof PluginClassLoader;
    }

    /** The running app, read from the framework's process state; null outside an app. */
    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The installed package's version code, or -1 when it isn't installed. */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's own version as name and code. */
    public static String formatPackageVersion(Context context) {
        String packageName = context.getPackageName();
        return getAppVersionName(context, packageName) + "_" + getAppVersionCode(context, packageName);
    }

    public static boolean stringToBoolean(String value, boolean defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    public static int stringToInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    public static void openByBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("Helpers", "no browser", e);
        }
    }

    public static boolean isFullScreen(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static String getCurrentProcessNameNew(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context.getApplicationInfo().processName;
    }

    /** SHA-256 of the first signer certificate of the APK, in lower-case hex; null when unsigned. */
    public static String getSignatureSha256(String apkPath) {
        try (JarFile jar = new JarFile(apkPath)) {
            Enumeration<JarEntry> entries = jar.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (java.io.InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                        // certificates are known once the entry is read to its end
                    }
                }
                Certificate[] certs = entry.getCertificates();
                if (certs != null && certs.length > 0) {
                    return toHex(MessageDigest.getInstance("SHA-256").digest(certs[0].getEncoded()));
                }
                return null;
            }
        } catch (Exception e) {
            LOG.e("Helpers", "signature", e);
        }
        return null;
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
