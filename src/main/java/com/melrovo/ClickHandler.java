/*
 * A click listener bound to one CounterActivity at construction. The click itself is handled
 * natively, with that activity reachable through the final field.
 */
package com.melrovo;

import android.support.util.vrvyLr;
import android.view.View;

public class ClickHandler implements View.OnClickListener {
    public final CounterActivity activity;

    static {
        vrvyLr.classes2Init0(203);
    }

    public ClickHandler(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}
