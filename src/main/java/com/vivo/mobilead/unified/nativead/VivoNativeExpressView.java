package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.callback.MediaListener;

// The view that a native express ad hands the app; an ad network's view lies inside it.
public class VivoNativeExpressView extends FrameLayout {
    protected AdModel adModel;
    protected IBidding bidding;
    protected MediaListener mediaListener;

    public VivoNativeExpressView(Context context, AdModel adModel, IBidding bidding) {
        super(context);
        this.adModel = adModel;
        this.bidding = bidding;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        removeAllViews();
    }
}
