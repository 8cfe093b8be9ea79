package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.View;

/** A plain layer of one colour, drawn under a template's content. */
public class ColorLayerView extends View {

    public ColorLayerView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public void setOpacity(float opacity) {
        setAlpha(opacity);
    }
}
