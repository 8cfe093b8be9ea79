/*
 * An activity that holds a title string and a TextView for it. Creation, touch handling and an
 * int-returning method are native, and each ClickHandler keeps a reference to one instance.
 */
package com.melrovo;

import android.app.Activity;
import android.os.Bundle;
import android.support.util.vrvyLr;
import android.view.MotionEvent;
import android.widget.TextView;

public class CounterActivity extends Activity {
    public String title;
    public TextView titleView;

    static {
        vrvyLr.classes2Init0(19);
    }

    public native int O0oo0();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onTouchEvent(MotionEvent event);
}
