package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/** Stand-in for a Tencent GDT native express ad view; with no ad network here it holds no ad and plays nothing. */
public class NativeExpressADView extends FrameLayout {
    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }

    public void preloadVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoError(this, new AdError(5004, "no ad"));
        }
    }

    public void destroy() {
        mediaListener = null;
        removeAllViews();
    }
}
