package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/** Records the SDK's caught failures; a fatal one is one that stopped a call of the game. */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter instance = new CrashReporter();
    private Context context;

    public static CrashReporter getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void report(Throwable throwable, boolean fatal) {
        LOG.e(TAG, (fatal ? "fatal in " : "caught in ") + (context == null ? "" : context.getPackageName()), throwable);
    }
}
