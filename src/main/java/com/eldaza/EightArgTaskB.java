/*
 * Runnable that fixes eight values at construction: three ints and five strings, stored in
 * parameter order. Its run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class EightArgTaskB    implements Runnable{

    public final int value1;
    public final int value2;
    public final String text1;
    public final String text2;
    public final int value3;
    public final String text3;
    public final String text4;
    public final String text5;
    /**
     * The ints sit first, second and fifth. Since the five strings share one type, moving an
     * argument among them compiles and only changes which field receives it. Nothing is
     * null-checked.
     */
    public EightArgTaskB(SdkGameActivity activity, int value1, int value2, String text1,
                         String text2, int value3, String text3,
                         String text4, String text5) {
        this.value1 = value1;
        this.value2 = value2;
        this.text1 = text1;
        this.text2 = text2;
        this.value3 = value3;

        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;

    }
    @Override
    public native void run();

    static {
        // This runs once, when the class is first initialized and before any instance is created.
        vrvyLr.classes3Init0(357);
    }
}
