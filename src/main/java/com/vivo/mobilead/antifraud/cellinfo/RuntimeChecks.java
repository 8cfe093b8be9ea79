package com.vivo.mobilead.antifraud.cellinfo;

import android.app.Application;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.ContextHolder;

/** Facts about the running process. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** True in the app's main process (the one named after its package). */
    public static boolean isMainProcess() {
        if (ContextHolder.context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        return ContextHolder.context.getPackageName().equals(Application.getProcessName());
    }
}
