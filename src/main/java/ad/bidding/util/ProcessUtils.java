/*
 * Decides whether the current app is in the foreground by trying several probes in turn.
 * isAppInForegroundCompat checks the top running task below Lollipop. It then reads a per-process
 * file, choosing which one by whether a fixed path exists. Finally it scans running app processes
 * for a foreground entry named exactly as the package. The file probes share readFileToString and
 * throw IOException on empty or unusable content, which moves the caller to the next probe.
 * Loading the class reports an event through the runtime services.
 */
package ad.bidding.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import ad.bidding.sdk.core.common.runtime.AppContext;
import ad.bidding.sdk.core.common.text.Charsets;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 进程相关工具
 */
public class ProcessUtils {
    /**
     * Formats the pid into a path and reads it. Returns true only when neither of two marker
     * strings occurs in the content. Empty content throws so the caller falls back.
     */
    public static boolean isProcessNormal(int pid) throws IOException {
        String path = String.format(StringDecryptor.decode(new byte[]{}, 208), pid);
        String content = readFileToString(path);
        AppLogger.logFormat(StringDecoder.decode(new byte[]{}, 50), StringDecryptor.decode(new byte[]{}, 203), content);
        if (TextUtils.isEmpty(content)) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 90));
        }
        return !content.contains(StringDecryptor.decode(new byte[]{}, 126)) && !content.contains(StringDecryptor.decode(new byte[]{}, 206));
    }

    public static boolean isAppInForeground(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, 41));
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses != null && !appProcesses.isEmpty()) {
                String packageName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // Only an exact process-name match counts, so a secondary process whose name
                    // adds a suffix to the package does not make this true.
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && packageName.equals(appProcess.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isTopActivityOfApp(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(StringDecryptor.decode(new byte[]{}, 149));
        }
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, 230));
        String packageName = context.getPackageName();
        // getRunningTasks is deprecated from API 21, and the caller uses this method only below
        // that level; asking for one task yields just the most recent.
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        if (tasksInfo != null && !tasksInfo.isEmpty()) {
            ComponentName top = tasksInfo.get(0).topActivity;
            return top != null && packageName.equals(top.getPackageName());
        } else {
            // An empty task list is treated as unknown rather than background, so the caller's
            // generic catch moves on to the file probes.
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 230));
        }
    }

    public static boolean isAppInForegroundCompat(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                // A SecurityException is logged quietly and any other exception is logged with its
                // message. Both continue to the probes below rather than returning.
                return isTopActivityOfApp(context);
            } catch (SecurityException ex) {
                AppLogger.logVerbose(StringDecryptor.decode(new byte[]{}, 146));
            } catch (Exception e) {
                AppLogger.logException(e.getMessage(), e);
            }
        }
        int pid = android.os.Process.myPid();
        // The existence of this fixed path picks which per-process file probe runs. An IOException
        // from either one drops through to the process-list scan.
        if (new File(StringDecoder.decode(new byte[]{}, 214)).exists()) {
            try {
                return isProcessNormal(pid);
            } catch (IOException ex) {
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, 138));
            }
        } else {
            try {
                return checkProcStat(pid);
            } catch (IOException ex) {
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, 230));
            }
        }
        return isAppInForeground(context);
    }

    public static boolean checkProcStat(int pid) throws IOException {
        String path = String.format(StringDecryptor.decode(new byte[]{}, 222), pid);
        String content = readFileToString(path);
        AppLogger.logFormat(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 228), content);
        if (TextUtils.isEmpty(content)) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 61));
        }
        // The content is split on a fixed separator and needs at least 41 fields. Field index 40
        // equal to 0 means foreground: 52 fields pass the length check, while 40 fields throw
        // IOException.
        String[] results = content.split(StringDecoder.decode(new byte[]{}, 65));
        if (results != null && results.length > 40) {
            return Integer.parseInt(results[40]) == 0;
        }
        throw new IOException(StringDecryptor.decode(new byte[]{}, 103));
    }

    static {
        // Runs once when the class is first loaded, before any method here executes, reporting a
        // fixed event with value 1.
        AppContext.getInstance().getServices().trackEvent(StringDecryptor.decode(new byte[]{}, 253), 1);
    }

    /**
     * Reads the whole file in the default charset. The reader is closed in finally even when
     * opening succeeded but reading throws.
     */
    public static String readFileToString(String path) throws IOException {
        BufferedReader bufferedReader = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            bufferedReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(path), Charsets.DEFAULT_CHARSET));

            String prefix = "";
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                stringBuilder.append(prefix).append(line);
                // The separator is set only after the first line, so it appears between lines and
                // never at the end: lines "a" and "b" give "a", separator, "b".
                prefix = StringDecoder.decode(new byte[]{}, 104);
            }

            return stringBuilder.toString();
        } finally {
            if (bufferedReader != null)
                bufferedReader.close();
        }
    }

}
