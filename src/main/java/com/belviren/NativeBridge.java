/*
 * A static facade over native functions that take names, values, levels, scores, modes and
 * index/value pairs. A ResponseListener, handed over through one of them, reports back a position,
 * a level and a result.
 */
package com.belviren;

import android.support.util.vrvyLr;

public class NativeBridge {
    static {
        vrvyLr.classes2Init0(234);
    }
    /**
     * The values run consecutively from 0 to 4, one per constant, starting with none.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;
    public static final int MODE_QUAD = 4;

    /**
     * This is private and starts null, so only code inside this class can ever assign it.
     */
    private static ResponseListener callback = null;

    /**
     * Callers implement this to receive a position string, an int level and an int result.
     */
    public interface ResponseListener{
        void onResponse(String pos, int level, int result);
    }

    public static native void iIGSJO(String name, String value);
    public static native void THeEdj(String name, int level, int score);
    public static native void YnrbVtCOG();
    public static native void ukyHGSZyENuvAzZxISN(int mode);
    public static native void ipwgOtetIGgCNHN(int type, String key, String label, float score, int level);
    public static native void O0oo0(ResponseListener listener);
    public static native void ShmuCU(int index, int value);
}
