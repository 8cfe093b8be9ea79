package com.vivo.mobilead.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    /** An app ad shows its app's name on a line of its own that takes clicks on the ad. */
    public static boolean canBind(Context context, ViewGroup parent, AdModel model) {
        return AdTypeUtils.shouldShowFiveElements(model);
    }

    public static View bind(Context context, ViewGroup parent, LinearLayout.LayoutParams params, AdModel model,
                            int textSizeDp, View previous, ADWidgetClickListener listener) {
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        text.setText(ServiceLocator.getTitle(model));
        line.addView(text);
        parent.addView(line, params);
        return bind(context, line, model, previous, listener);
    }
}
