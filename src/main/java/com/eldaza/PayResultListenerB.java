/*
 * Result callback that keeps no fields. The native onResult receives a success flag and a message,
 * and class initialization calls vrvyLr.classes3Init0.
 */
package com.eldaza;

import android.support.util.vrvyLr;

import app.model.SdkResultListener;

public class PayResultListenerB implements SdkResultListener.OnResultCallback{
    public PayResultListenerB(SdkGameActivity gameManager) {
    }
    @Override
    public native void onResult(boolean code, String msg);

    static {
        vrvyLr.classes3Init0(85);
    }
}
