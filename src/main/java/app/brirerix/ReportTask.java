/*
 * Runnable whose run is native and uses the flag and context fixed at construction; static setup
 * runs vrvyLr.classes2Init0(177) before use.
 */
package app.brirerix;

import android.content.Context;
import android.support.util.vrvyLr;

public class ReportTask implements Runnable {
    public final Context context;
    public final boolean flag;

    static {
        vrvyLr.classes2Init0(177);
    }

    public ReportTask(boolean flag, Context context) {
        this.flag = flag;
        this.context = context;
    }

    @Override
    public native void run();
}
