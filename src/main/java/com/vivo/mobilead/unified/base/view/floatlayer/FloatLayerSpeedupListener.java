package com.vivo.mobilead.unified.base.view.floatlayer;

import android.view.View;

// What a float layer tells while the user holds it (speed-up) and when it goes away.
public interface FloatLayerSpeedupListener {
    void onSpeedupStart(View view);

    void onSpeedupEnd(View view);

    void onDismiss();
}
