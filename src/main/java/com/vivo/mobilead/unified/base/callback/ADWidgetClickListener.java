package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdConfig;

/** Told of a click on an ad's widget, with the click's details. */
public interface ADWidgetClickListener {
    void onClick(View view, AdConfig adConfig);
}
