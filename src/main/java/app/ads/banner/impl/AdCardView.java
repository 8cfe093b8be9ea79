/*
 * Declares a card-style ad view on AdView, built from a NativeAdView, where every method other
 * than the constructors is native and the Java side holds the state those methods share: the icon,
 * title, description and action-text widgets, a content layout and container, an icon bitmap, an
 * ImageLoader, a width and a page index. Nested static classes carry callbacks back to the card: a
 * global-layout listener, an image-cache listener, a download-state listener, a Runnable and two
 * click listeners. Each class runs vrvyLr.classes2Init0 with its own number once, when the JVM
 * initializes it.
 */
package app.ads.banner.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.core.AdContainer;
import app.ad.nativead.AdDescriptor;
import app.ad.nativead.NativeAdView;
import app.ads.banner.base.AdView;
import app.image.cache.ImageCache;

import com.media.ImageLoader;

public class AdCardView extends AdView {

    private static final String TAG = null;

    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView actionTextView;

    private Bitmap iconBitmap;

    private LinearLayout contentLayout;
    private View containerView;

    private ImageLoader adData2;

    private int bannerWidth;
    private int pageIndex;

    // the class is set up by the native layer when it is first loaded
    static {
        // A static initializer runs once per class load, so this call completes before the
        // constructor or any native method of AdCardView can run.
        vrvyLr.classes2Init0(295);
    }

    /**
     * 构造方法
     *
     * @param context   上下文
     * @param adData    广告
     */
    public AdCardView(@NonNull Context context, @NonNull NativeAdView adData) {
        // Only forwards both arguments to AdView; no field of this class is assigned in this
        // constructor.
        super(context, adData);
    }

    @Override
    public native void oOoooo(Bitmap image);

    @Override
    public native void O0Ooooo(View view);

    @Override
    public native boolean OOo0o0o0();

    @Override
    public native void O0oooO0();

    private native void OoO0();

    private native void ooo0OOo(ImageLoader imageLoader, Bitmap bitmap);

    @Override
    public native void O0oo0();

    @Override
    public native void Oooo0o0(AdContainer container, String aId);

    private native void o0ooo0o(TextView textView);

    private native String OOo0oo0(String text);

    @Override
    public native String OOooooo0();

    /**
     * 设置Size改变监听
     */
    public static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Final, so the listener stays tied to the card it was built for; ViewTreeObserver calls
         * onGlobalLayout on every layout or visibility change of the tree, so its body may run
         * many times, not once.
         */
        public final AdCardView adView;

        static {
            vrvyLr.classes2Init0(197);
        }

        /**
         * 构造方法
         *
         * @param adView
         */
        public LayoutListener(AdCardView adView) {
            this.adView = adView;
        }

        @Override
        public native void onGlobalLayout();
    }

    /**
     * 图片回调
     */
    public static class ImageCallback implements ImageCache.Listener {

        /**
         * The card, the target ImageView and the loader that asked for the image travel together,
         * so both result callbacks, O0oo0 with a string and OOo0OOo with a bitmap, have all three
         * without reading the card's fields.
         */
        public final AdCardView adView;
        public final ImageView iconView;
        public final ImageLoader iconLoader;

        static {
            vrvyLr.classes2Init0(221);
        }

        public ImageCallback(AdCardView adView, ImageLoader iconLoader, ImageView iconView) {
            this.adView = adView;
            this.iconLoader = iconLoader;
            this.iconView = iconView;
        }

        @Override
        public native void O0oo0(String key, String content);

        @Override
        public native void OOo0OOo(String key, Bitmap bitmap);
    }

    /**
     * 按钮状态回调
     */
    public static class DownloadCallback implements AdDescriptor.Listener {

        /**
         * Holds the action TextView so all four download-state callbacks below reach it directly.
         */
        public final AdCardView adView;
        public final TextView actionTextView;

        static {
            vrvyLr.classes2Init0(62);
        }

        public DownloadCallback(AdCardView adView, TextView actionTextView) {
            this.adView = adView;
            this.actionTextView = actionTextView;
        }

        @Override
        public native void downloadFinished();
        @Override
        public native void appInstalled();
        @Override
        public native void downloadFailed(int metas, String message);
        @Override
        public native void downloadActive(int progress);
    }

    public static class Updater implements Runnable {

        /**
         * While this Runnable sits in a queue, this reference keeps the card reachable.
         */
        public final AdCardView adView;

        static {
            vrvyLr.classes2Init0(279);
        }

        /**
         * 构造方法
         *
         * @param adView
         */
        public Updater(AdCardView adView) {
            this.adView = adView;
        }

        @Override
        public native void run();
    }

    /**
     * 点击事件
     */
    public static class ActionClickListener implements View.OnClickListener {

        /**
         * Bound to one card at construction; onClick is native.
         */
        public final AdCardView adView;

        static {
            vrvyLr.classes2Init0(169);
        }

        /**
         * 构造方法
         *
         * @param adView
         */
        public ActionClickListener(AdCardView adView) {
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
            vrvyLr.classes2Init0(303);
        }

        /**
         * 构造方法
         *
         * @param adView
         */
        public ClickListener(AdCardView adView) {

        }

        @Override
        public native void onClick(View v);
    }
}
