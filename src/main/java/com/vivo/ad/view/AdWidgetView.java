package com.vivo.ad.view;

import android.content.Context;

/** A clickable ad image without rounded corners. */
public class AdWidgetView extends AdImageView {

    public AdWidgetView(Context context) {
        super(context);
    }
}
