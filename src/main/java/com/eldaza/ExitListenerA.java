/*
 * Exit listener that keeps the activity given to its constructor in a final field. Its exit
 * callback is native, and class initialization calls vrvyLr.classes3Init0 first.
 */
package com.eldaza;

import android.support.util.vrvyLr;

import app.model.SdkResultListener;

public class ExitListenerA implements SdkResultListener.ExitListener{
    public final SdkGameActivity activity;
    public ExitListenerA(SdkGameActivity sdkInterface) {
        this.activity = sdkInterface;
    }
    @Override
    public native void exit();

    static {
        vrvyLr.classes3Init0(520);
    }
}
