/*
 * An AdDescriptor subclass whose setters take price, advertiser, choices URL, image URLs, icon
 * URL, image, ad ID, ad view, callbacks and extra info, and whose overridden getters return title,
 * description, button text and media view. All of these are native, so the constructor is the only
 * Java code that runs. It hands the context and AdController straight to AdDescriptor, which means
 * the superclass receives the controller before any native method can be called.
 */
package app.ad.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.view.View;

import java.util.List;

import ad.core.AdController;

public class NativeAdView extends AdDescriptor {
    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(401);
    }

    public NativeAdView(Context context, AdController adController) {
        super(context, adController);
    }

    public native void setPrice(String price);

    public native void setAdvertiser(String advertiser);

    public native void setAdChoicesUrl(String url);

    public native void setImageUrls(List<String> urls);

    public native void setIconUrl(String url);

    public native void setAdId(String adId);

    @Override
    public native String getDesc();

    @Override
    public native String getButtonText();

    @Override
    public native String getTitle();

    @Override
    public native View getMediaView();

    public native void setImage(Bitmap image);

    public native Object getNativeData();

    public native AdController getAdController();

    public native DescriptorInfo getDescriptorInfo();

    public native void setAdView(View adView);

    public native void setRegisterCallback(AdRegisterCallback callback);

    public native void setRegisterListener(AdRegisterListener listener);

    public native void setExtraInfo(Object extraInfo);
}
