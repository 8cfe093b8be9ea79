/*
 * Static helpers that turn their arguments into strings and pass them to ReportHelper.reportParams
 * under one of four fixed event names.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.devinfo.ReportHelper;

/** Reports how the client was loaded, how long the start took, and plugin installs. */
public class StabilityReporter {
    private static final String EVENT_LOAD = "client_load";
    private static final String EVENT_PLUGIN = "plugin_load";
    private static final String EVENT_INSTALL_START = "plugin_install_start";
    private static final String EVENT_INSTALL_RESULT = "plugin_install_result";

    /**
     * Holds three durations that the caller fills in. Only clientLoadMillis and totalMillis reach
     * the load report; initFinishMillis appears only in toString.
     */
    public static class InitTiming {
        public long clientLoadMillis;
        public long initFinishMillis;
        public long totalMillis;

        @Override
        public String toString() {
            return "InitTiming{clientLoad=" + clientLoadMillis + ", initFinish=" + initFinishMillis
                    + ", total=" + totalMillis + "}";
        }
    }

    public static void report(Context context, int loadedType, InitTiming timing) {
        // The parameters go in this order: loaded type, client load time, total time. For example,
        // type 1 with 120 and 450 ms sends "1", "120" and "450".
        ReportHelper.reportParams(context, EVENT_LOAD, String.valueOf(loadedType),
                String.valueOf(timing.clientLoadMillis), String.valueOf(timing.totalMillis));
    }

    public static void report(Context context, int source, String pluginName, int count) {
        // A null plugin name is passed on as it is, unlike the numbers, which become decimal text.
        ReportHelper.reportParams(context, EVENT_PLUGIN, String.valueOf(source), pluginName, String.valueOf(count));
    }

    public static void reportInstallStart(Context context, String versionCode) {
        ReportHelper.reportParams(context, EVENT_INSTALL_START, versionCode);
    }

    public static void reportInstallResult(Context context, int result, int code, String versionCode) {
        // The result and code are sent as decimal text ahead of the version code, which is passed
        // through unchanged.
        ReportHelper.reportParams(context, EVENT_INSTALL_RESULT, String.valueOf(result), String.valueOf(code), versionCode);
    }
}
