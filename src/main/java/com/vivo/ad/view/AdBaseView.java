package com.vivo.ad.view;

import android.content.Context;
import android.widget.RelativeLayout;

/** The frame that an ad's own views are laid out in. */
public class AdBaseView extends RelativeLayout {

    public AdBaseView(Context context) {
        super(context);
    }
}
