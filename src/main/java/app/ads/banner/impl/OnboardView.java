package app.ads.banner.impl;

import android.content.Context;
import android.widget.FrameLayout;

import app.ad.nativead.NativeAdView;

/** One page of an ad pager, showing one native ad. */
public class OnboardView extends FrameLayout {
    public final NativeAdView ad;

    /** Finds where an ad of the pager goes. */
    public interface PositionResolver {
        int O0oo0(app.ads.banner.core.AdController adData);
    }

    public OnboardView(Context context, NativeAdView ad) {
        super(context);
        this.ad = ad;
    }
}
