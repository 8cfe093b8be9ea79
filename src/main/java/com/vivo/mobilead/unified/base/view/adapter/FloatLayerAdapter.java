package com.vivo.mobilead.unified.base.view.adapter;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.FloatLayerAd;

// Builds the content of a float layer; the screen that shows the layers hands it in.
public interface FloatLayerAdapter {
    View createLayerView(Context context, FloatLayerAd layer);
}
