/*
 * Click listener that keeps, in a final field, the SdkGameActivity passed at construction; its
 * onClick body is native.
 */
package com.eldaza;

import android.support.util.vrvyLr;
import android.view.View;

public class ClickHandlerA implements View.OnClickListener {

    public final SdkGameActivity activity;

    public ClickHandlerA(SdkGameActivity sdkInterface) {
        this.activity = sdkInterface;
    }

    @Override
    public native void onClick(View v);

    static {
        vrvyLr.classes3Init0(498);
    }
}
