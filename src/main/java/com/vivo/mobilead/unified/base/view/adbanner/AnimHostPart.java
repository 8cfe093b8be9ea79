package com.vivo.mobilead.unified.base.view.adbanner;

import android.content.Context;

// What a slide animation works with: the context that sizes it and the view's host.
public class AnimHostPart {
    public final Context context;
    public final AnimHost host;

    public AnimHostPart(Context context, AnimHost host) {
        this.context = context;
        this.host = host;
    }
}
