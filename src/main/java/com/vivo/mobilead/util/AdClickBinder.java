package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;

// Makes a part of an ad view take clicks as clicks on the ad; the part bound before lets go.
public final class AdClickBinder {
    private AdClickBinder() {
    }

    public static View bind(Context context, ViewGroup view, AdModel model, View previous,
                            final ADWidgetClickListener listener) {
        if (previous != null && previous != view) {
            previous.setOnClickListener(null);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig config = new AdConfig().setClickSource(ClickSource.WIDGET).setView(v);
                ClickReporter.report(v, config);
                if (listener != null) {
                    listener.onClick(v, config);
                }
            }
        });
        return view;
    }
}
