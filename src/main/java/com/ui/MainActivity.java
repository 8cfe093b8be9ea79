/*
 * A FragmentActivity that also serves as its own click listener. Creation, touch events, the back
 * press and clicks are all handled natively, and the SuppressLint annotation only silences the
 * WrongConstant lint check on onCreate.
 */
package com.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.util.vrvyLr;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    static {
        vrvyLr.classes3Init0(239);
    }

    @Override
    @SuppressLint("WrongConstant")
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    @Override
    public native void onBackPressed();

    @Override
    public native void onClick(View v);
}
