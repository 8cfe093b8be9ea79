/*
 * Runnable that fixes nine values at construction: three ints and six strings, stored in parameter
 * order. Its run is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;

public class NineArgTaskB   implements Runnable{

    public final int value1;
    public final int value2;
    public final String text1;
    public final String text2;
    public final int value3;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;
    /**
     * This matches the eight-value int-first task with one extra trailing string, text6. The ints
     * are at positions one, two and five, and nothing is null-checked.
     */
    public NineArgTaskB(SdkGameActivity activity, int value1, int value2, String text1,
                        String text2, int value3, String text3,
                        String text4, String text5, String text6) {
        this.value1 = value1;
        this.value2 = value2;
        this.text1 = text1;
        this.text2 = text2;
        this.value3 = value3;

        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }
    @Override
    public native void run();

    static {
        // This runs once, when the class is first initialized.
        vrvyLr.classes3Init0(253);
    }
}
