/*
 * Builds a FrameLayout that pairs two native ads fetched from AdManager2 for one tag, wrapping
 * each in an OnboardView. The constructor reads list entries 0 and 1, tags each ad's data with an
 * extra, builds both OnboardViews, inflates the ad_pager layout to find two containers and a close
 * button, sets background colors and wires click listeners. It then hides the close button and
 * reveals it after a delay derived from the first entry. The AdController overrides and every
 * other method are native, and the nested classes supply position resolvers, pre-draw listeners, a
 * click listener and a Runnable.
 */
package app.ads.banner.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.util.vrvyLr;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ad.core.AdContainer;
import ad.core.AdManager2;
import app.ad.nativead.NativeAdView;
import app.ads.banner.base.AdController;
import app.ads.banner.base.CloseListener;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import com.fy.gyws.vivo.R;

import java.util.List;

public class AdPagerView extends FrameLayout implements AdController {

    private static final String TAG = null;

    private Context context;
    private View rootView;
    private LinearLayout firstContainer;
    private LinearLayout secondContainer;

    private OnboardView firstPager;
    private OnboardView secondPager;

    private ImageView closeButton;

    private NativeAdView primaryAd;
    private NativeAdView secondAd;

    private List<app.ads.banner.core.AdController> adInfos;

    private int firstSize;
    private int secondSize;

    private int currentIndex;

    private AdPagerView nestedView;

    // the class is set up by the native layer when it is first loaded
    static {
        // Runs once when the class is initialized, before this constructor can execute.
        vrvyLr.classes2Init0(99);
    }

    /**
     * 构造方法
     * @param context   上下文
     * @param adTag     广告标签
     */
    public AdPagerView(@NonNull Context context, String adTag) {
        super(context);
        this.context = context;
        // The list must hold at least two entries: entries 0 and 1 are read below, and a shorter
        // list makes get throw IndexOutOfBoundsException before any view is built.
        this.adInfos = AdManager2.getInstance().getAdInfos(adTag);
        // The cast requires getAdView to return a NativeAdView for the entry; any other type
        // throws ClassCastException.
        this.primaryAd = (NativeAdView) AdManager2.getInstance().getAdView(adInfos.get(0));
        this.firstSize = adInfos.get(0).getSize();
        this.secondSize = adInfos.get(1).getSize();
        this.secondAd = (NativeAdView) AdManager2.getInstance().getAdView(adInfos.get(1));

        // The extras are added before the OnboardViews are built from these same ad objects.
        primaryAd.getAdData().putExtra(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 232));
        secondAd.getAdData().putExtra(StringDecoder.decode(new byte[]{}, 179), StringDecryptor.decode(new byte[]{}, 25));

        this.firstPager = new OnboardView(context, primaryAd);
        this.secondPager = new OnboardView(context, secondAd);

        // Inflated with a null parent, so the layout root gets no LayoutParams from a parent; in
        // this constructor rootView serves to find the two containers and the close button.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.ad_pager, null);
        this.firstContainer = (LinearLayout) this.rootView.findViewById(R.id.first_container);
        this.secondContainer = (LinearLayout)this.rootView.findViewById(R.id.second_container);

        // Color.parseColor throws IllegalArgumentException on a string it does not recognize as a
        // color, which would abort construction.
        this.firstPager.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 151)));
        this.secondPager.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 176)));

        // Colors the pager itself, separately from the two OnboardView backgrounds.
        setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 174)));

        this.closeButton = (ImageView) this.rootView.findViewById(R.id.close_button);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            static {
                vrvyLr.classes2Init0(366);
            }

            @Override
            public native void onClick(View v);
        });
        // Only the first container gets a click listener in this constructor; the second gets none
        // here.
        firstContainer.setOnClickListener(new View.OnClickListener() {
            static {
                vrvyLr.classes2Init0(217);
            }

            @Override
            public native void onClick(View v);
        });

        // INVISIBLE rather than GONE keeps the button's layout space, so nothing shifts when it is
        // shown later.
        this.closeButton.setVisibility(View.INVISIBLE);

        // The delay comes from the first ad entry only, and postDelayed reads it as milliseconds.
        int delay = OO0o0O0(adInfos.get(0));
        if (delay > 0) {
            // new Handler() binds to the calling thread's Looper, so the constructor must run on a
            // thread that has one, such as the main thread; with a delay of 3000 the native run()
            // executes about 3 s later on that thread.
            new Handler().postDelayed(
                new Runnable() {
                    static {
                        vrvyLr.classes2Init0(121);
                    }

                    @Override
                    public native void run();
                }, delay);
        } else {
            // Zero or a negative delay skips the Handler and shows the button at once; for
            // example, 0 makes it visible before the constructor returns.
            if (this.closeButton != null) {
                this.closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public native int OO0o0O0(app.ads.banner.core.AdController info);

    private native void oO0o0o0();

    @Override
    public native void O0oo0();

    public native boolean O0OO0o0(String adInfo);

    public native boolean oOOOOo(String first, String second);

    @Override
    public native void OOo0OOo(CloseListener listener);

    @Override
    public native void o0oO0o(AdContainer adData);

    @Override
    public native void onClick();

    /**
     * 获取位置回调
     */
    public static class IndexCallback implements OnboardView.PositionResolver {

        /**
         * IndexCallback and SizeCallback implement the same PositionResolver method, which maps an
         * ad entry to an int; they differ only in their native bodies.
         */
        public final AdPagerView pagerView;

        static {
            vrvyLr.classes2Init0(175);
        }

        public IndexCallback(AdPagerView viewPager) {
            this.pagerView = viewPager;
        }

        @Override
        public native int O0oo0(app.ads.banner.core.AdController adData);
    }

    /**
     * 获取位置回调
     */
    public static class SizeCallback implements OnboardView.PositionResolver {

        public final AdPagerView pagerView;

        static {
            vrvyLr.classes2Init0(53);
        }

        /**
         * 构造方法
         * @param viewPager
         */
        public SizeCallback(AdPagerView viewPager) {
            this.pagerView = viewPager;
        }

        @Override
        public native int O0oo0(app.ads.banner.core.AdController adData);
    }

    /**
     * 点击事件
     */
    public static class ClickListener implements View.OnClickListener {

        static {
            vrvyLr.classes2Init0(289);
        }

        /**
         * 构造方法
         * @param viewPager
         */
        public ClickListener(AdPagerView viewPager) {

        }

        @Override
        public native void onClick(View v);
    }

    /**
     * 布局预处理
     */
    public static class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        /**
         * In the ViewTreeObserver contract, returning false from onPreDraw cancels the current
         * drawing pass and true lets it proceed.
         */
        public final AdPagerView pagerView;

        static {
            vrvyLr.classes2Init0(293);
        }

        public LayoutPreDrawListener(AdPagerView viewPager) {
            this.pagerView = viewPager;
        }

        @Override
        public native boolean onPreDraw();
    }

    public static class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        /**
         * Follows the same onPreDraw contract as LayoutPreDrawListener, but under its own
         * initialization number.
         */
        public final AdPagerView pagerView;

        static {
            vrvyLr.classes2Init0(276);
        }

        public PreDrawListener(AdPagerView viewPager) {
            this.pagerView = viewPager;
        }

        @Override
        public native boolean onPreDraw();
    }

    public static class DelayedShow implements Runnable {

        static {
            vrvyLr.classes2Init0(386);
        }

        /**
         * 构造方法
         * @param viewPager
         */
        public DelayedShow(AdPagerView viewPager) {

        }

        /**
         * The constructor keeps no reference to the pager, so run can only reach state through
         * static means or native code.
         */
        @Override
        public native void run();
    }
}
