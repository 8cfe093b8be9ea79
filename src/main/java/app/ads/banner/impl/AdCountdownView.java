/*
 * Declares a countdown-style ad view on AdView where every method other than the constructors is
 * native, backed by a content layout, a container, an ImageLoader, a CountDownTimer, a skip
 * TextView and two flags, finished and loaded. Ticker is a CountDownTimer subclass bound to the
 * view, SkipClickListener and ClickListener handle clicks, and ImageCallback carries the target
 * ImageView for image-cache results. Each class runs vrvyLr.classes2Init0 with its own number
 * once, when it is initialized.
 */
package app.ads.banner.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.vrvyLr;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.core.AdContainer;
import app.ad.nativead.NativeAdView;
import app.ads.banner.base.AdView;
import app.image.cache.ImageCache;

import com.config.ConfigInfo;
import com.media.ImageLoader;

public class AdCountdownView extends AdView {

    private static final String TAG = null;

    private LinearLayout contentLayout;
    private ViewGroup container;

    private ImageLoader adData3;
    /**
     * Typed as the framework CountDownTimer, so it can hold a Ticker; once started, a timer keeps
     * calling back until it finishes or cancel() is called.
     */
    private CountDownTimer countDownTimer;

    private TextView skipText;

    /**
     * Both start false, the Java default for boolean fields.
     */
    private boolean finished;
    private boolean loaded;

    // the class is set up by the native layer when it is first loaded
    static {
        vrvyLr.classes2Init0(199);
    }

    /**
     * 构造方法
     *
     * @param context   上下文
     * @param adData    广告
     */
    public AdCountdownView(Context context, NativeAdView adData) {
        // Only forwards both arguments to AdView; no field of this class is assigned here.
        super(context, adData);
    }

    @Override
    public native void O0Ooooo(View view);

    @Override
    public native void O0oo0();

    @Override
    public native boolean OOo0o0o0();

    @Override
    public native String OOooooo0();

    @Override
    public native void O0oooO0();

    @Override
    public native void Oooo0o0(AdContainer container, String aId);

    @Override
    public native void oOoooo(Bitmap image);

    private native void OOoo0o(ConfigInfo configinfos);

    private native void ooooOOoo(ImageLoader imageLoader, Bitmap bitmap);

    private native void oOo0o0();

    /**
     * 图片回调
     */
    public static class ImageCallback implements ImageCache.Listener {

        /**
         * Unlike the card view's image callback, this one carries no ImageLoader, only the view
         * and the ImageView to fill.
         */
        public final AdCountdownView adView;
        public final ImageView iconView;

        static {
            vrvyLr.classes2Init0(377);
        }

        public ImageCallback(AdCountdownView adView, ImageView iconView) {
            this.adView = adView;
            this.iconView = iconView;
        }

        @Override
        public native void O0oo0(String key, String content);

        @Override
        public native void OOo0OOo(String key, Bitmap bitmap);
    }

    public static class Ticker extends CountDownTimer {

        public final AdCountdownView adView;

        static {
            vrvyLr.classes2Init0(239);
        }

        /**
         * 构造方法
         * @param adView
         * @param millisInFuture
         * @param countDownInterval
         */
        public Ticker(AdCountdownView adView, long millisInFuture, long countDownInterval) {
            // CountDownTimer takes both times in milliseconds: with 5000 and 1000, onTick fires
            // about once a second with the time left, then onFinish once after about 5 s.
            super(millisInFuture, countDownInterval);
            // CountDownTimer does not start in its constructor, so no tick can see adView unset
            // before this assignment.
            this.adView = adView;
        }

        @Override
        public native void onTick(long millisUntilFinished);

        @Override
        public native void onFinish();
    }

    /**
     * 跳过
     */
    public static class SkipClickListener implements View.OnClickListener {

        /**
         * Holds the view so the native onClick can act on the countdown it belongs to.
         */
        public final AdCountdownView adView;

        static {
            vrvyLr.classes2Init0(407);
        }

        /**
         * 构造方法
         *
         * @param adView
         */
        public SkipClickListener(AdCountdownView adView) {
            this.adView = adView;
        }

        @Override
        public native void onClick(View v);
    }

    /**
     * 点击事件
     */
    public static class ClickListener implements View.OnClickListener {

        static {
            vrvyLr.classes2Init0(211);
        }

        /**
         * 构造方法
         * @param adView
         */
        public ClickListener(AdCountdownView adView) {

        }

        @Override
        public native void onClick(View v);
    }
}
