/*
 * Builds the shared frame of an interstitial ad view and leaves the ad-specific views to
 * subclasses. The constructor runs a fixed order: initLayout builds the root, the content column,
 * the optional feedback strip and both close buttons (calling initChildViews in between), then
 * initAdContent, the optional Lottie background, the dislike view, and finally
 * AdViewUtils.onViewCreated. Close clicks from either button go through one shared listener to the
 * OnCloseListener. On the first pre-draw after attach, the screen rectangle of anchorView is
 * reported once to the OnRectChangedListener. setInterstitialStyle switches between the top and
 * bottom close buttons and moves the feedback strip to match.
 */
package com.vivo.ad.interstitial;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dislike.DislikeView;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.LottieInfo;
import com.vivo.ad.view.FloatLayerContentView;
import com.vivo.ad.view.ReasonDialog;
import com.vivo.ad.view.reason.DialogListener;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.Connector;
import com.vivo.mobilead.unified.base.view.click.AdSimpleView;
import com.vivo.mobilead.unified.base.view.click.ListenerClickAdView;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.ViewIdUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public abstract class BaseInterstitialView extends FrameLayout {

    public LinearLayout contentLayout;
    public TextView titleTextView;
    public TextView subTitleTextView;
    public TextView descTextView;
    public TextView adTagTextView;
    public TextView buttonTextView;
    public TextView priceTextView;
    public Button bottomCloseButton;
    public ListenerClickAdView anchorView;
    public OnCloseListener closeListener;
    public OnRectChangedListener rectChangedListener;
    public RelativeLayout rootLayout;
    public AdModel adItem;
    public String posId;
    public int adStyle;
    private FloatLayerContentView animationView;
    private LinearLayout feedbackLayout;
    private FrameLayout closeButtonContainer;
    private Button closeIcon;
    /**
     * Selects the close button layout in updateLayoutByStyle; only 0 and 1 change anything.
     */
    private int interstitialStyle = 0;
    /**
     * Feedback strip top margins in dp, applied through setFeedbackTopMargin.
     */
    private float portraitTopMargin = 20;
    private float landscapeTopMargin = 45;
    public DislikeView dislikeView;
    /**
     * Index of the feedback item last tapped (0, 1 or 2), passed to ReasonDialog.show.
     */
    public int dislikeReason;
    public AdParams adParams;
    public ADWidgetClickListener widgetClickListener;
    public interface OnRectChangedListener {
        void onRectChanged(int left, int top, int right, int bottom);
    }

    /**
     * Field initializers, including closeClickListener and preDrawListener, run after
     * super(context) and before this body, so both listeners already exist when the init methods
     * below use them. Subclass hooks run from this constructor, so their own fields are not yet
     * initialized when those hooks are called.
     */
    public BaseInterstitialView(Context context, AdModel adItem, AdExtra adExtra, AdWidget adWidget,
                                String posId, ADWidgetClickListener widgetClickListener,
                                AdParams adParams, int adStyle) {
        super(context);
        this.adStyle = adStyle;
        this.adParams = adParams;
        this.adItem = adItem;
        this.posId = posId;
        this.widgetClickListener = widgetClickListener;
        initLayout();
        initAdContent();
        setupLottieBackground();
        // Needs anchorView, which the base class never assigns, so a subclass must set it in
        // initChildViews or initAdContent.
        setupDislikeView(adItem, context);
        AdViewUtils.onViewCreated(context, adItem);
    }

    /**
     * Adds a looping animation behind the content only when the ad enables it and its file is
     * already in the secondary cache. Nothing is downloaded here, so an uncached animation is
     * simply skipped.
     */
    private void setupLottieBackground() {
        if (adItem == null || adItem.getAdInfo() == null ||
        adItem.getAdInfo().getLottieInfo() == null) {
            return;
        }
        LottieInfo lottieInfo =  adItem.getAdInfo().getLottieInfo();
        if (lottieInfo == null || !lottieInfo.isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(lottieInfo.getUrl()) || !FileCache.getInstance().hasSecondary(lottieInfo.getUrl())) {
            return;
        }
        animationView = new FloatLayerContentView(getContext());
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animationView.loop(true);
        // A load that throws leaves rootLayout untouched, because the view is added only after
        // this succeeds.
        try {
            animationView.loadAnimation(FileCache.getInstance().getSecondaryPath(getContext(), lottieInfo.getUrl()),
                    lottieInfo.getUrl());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            animationView = null;
            return;
        }
        // 监听动画加载结果
        animationView.setOnCompositionLoadedListener(new FloatLayerContentView.OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(boolean result) {
                // Undoes the three changes made below: the added view, the background color (0 is
                // fully transparent) and the click forwarding.
                if (!result && rootLayout != null) {
                    // 动画加载失败时移除背景和点击事件
                    rootLayout.removeView(animationView);
                    rootLayout.setBackgroundColor(0);
                    if (rootLayout instanceof Connector) {
                        ((Connector) rootLayout).setOnADWidgetClickListener(null);
                    }
                    rootLayout.setClickable(false);
                    animationView = null;
                }
            }
        });
        // -1 is MATCH_PARENT for both width and height, so the animation fills the root.
        rootLayout.addView(animationView, -1, -1);
        rootLayout.setBackgroundColor(ColorUtils.parseColor(lottieInfo.getBgColor()));
        // While the animation is shown, clicks on the whole root act as ad clicks through
        // widgetClickListener.
        if (rootLayout instanceof Connector) {
            ((Connector) rootLayout).setOnADWidgetClickListener(widgetClickListener);
        }
    }

    public void setInterstitialStyle(int interstitialStyle) {
        this.interstitialStyle = interstitialStyle;
        updateLayoutByStyle();
    }

    /**
     * Builds a vertical strip of three small tabs, each opening the feedback dialog with its own
     * reason index.
     */
    private View createFeedbackLayout() {
        feedbackLayout = new LinearLayout(getContext());
        feedbackLayout.setOrientation(LinearLayout.VERTICAL);
        feedbackLayout.setId(ViewIdUtils.generateViewId());
        float radius = DensityUtils.dip2px(getContext(), 3);
        // GradientDrawable reads radii as x,y pairs for top-left, top-right, bottom-right,
        // bottom-left. With [r,r,0,0,0,0,r,r] only the left corners are rounded, so each tab has a
        // square right edge where it meets the content.
        float[] raddii = new float[]{radius, radius, 0.0f, 0.0f, 0.0f, 0.0f, radius, radius};
        int padding = DensityUtils.dip2px(getContext(), 3);
        // item1
        TextView item1 = new TextView(getContext());
        item1.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 105));
        item1.setId(ViewIdUtils.generateViewId());
        item1.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 118)));
        item1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        item1.setPadding(padding, padding, padding, padding);
        item1.setBackground(createRoundBackground(
                Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156)),
                raddii));
        LinearLayout.LayoutParams item1Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // item2
        TextView item2 = new TextView(getContext());
        item2.setText(StringDecoder.decode(new byte[]{}, 200));
        item2.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241)));
        item2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        item2.setPadding(padding, padding, padding, padding);
        item2.setBackground(createRoundBackground(
                Color.parseColor(StringDecoder.decode(new byte[]{}, 113)),
                raddii));
        LinearLayout.LayoutParams item2Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Items 2 and 3 get a 4dp gap above them; item 1 sits at the top of the strip.
        item2Params.topMargin = DensityUtils.dip2px(getContext(), 4);

        // item3
        TextView item3 = new TextView(getContext());
        item3.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0));
        item3.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239)));
        item3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        item3.setPadding(padding, padding, padding, padding);
        item3.setBackground(createRoundBackground(
                Color.parseColor(StringDecoder.decode(new byte[]{}, 80)),
                raddii));
        LinearLayout.LayoutParams item3Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        item3Params.topMargin = DensityUtils.dip2px(getContext(), 4);

        feedbackLayout.addView(item1, item1Params);
        feedbackLayout.addView(item2, item2Params);
        feedbackLayout.addView(item3, item3Params);

        item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item 2 maps to reason 1, item 1 to reason 0 and item 3 to reason 2, so the index
                // follows the listener and not the order of the items.
                dislikeReason = 1;
                ErrorReporter.reportFeedbackClick(adItem, posId);
                showFeedbackFromClick(BaseInterstitialView.this);
            }
        });
        item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dislikeReason = 0;
                ErrorReporter.reportFeedbackClick(adItem, posId);
                showFeedbackFromClick(BaseInterstitialView.this);
            }
        });
        item3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dislikeReason = 2;
                ErrorReporter.reportFeedbackClick(adItem, posId);
                showFeedbackFromClick(BaseInterstitialView.this);
            }
        });

        return feedbackLayout;
    }

    /**
     * Places the feedback strip to the left of contentLayout, aligned with its top. Orientation 2
     * is Configuration.ORIENTATION_LANDSCAPE, which gets 10dp; any other value gets 20dp.
     * setFeedbackTopMargin later overrides this margin.
     */
    private RelativeLayout.LayoutParams getPrivacyPolicyParams() {
        int topMargin;
        if (2 == DensityUtils.getOrientation(getContext())) {
            topMargin = DensityUtils.dip2px(getContext(), 10);
        } else {
            topMargin = DensityUtils.dip2px(getContext(), 20);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 16), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        lp.addRule(RelativeLayout.ALIGN_TOP, contentLayout.getId());
        lp.addRule(RelativeLayout.LEFT_OF, contentLayout.getId());
        return lp;
    }

    /**
     * Order inside contentLayout follows the calls: the top close container first, then whatever
     * initChildViews adds, then the bottom close button last.
     */
    private void initLayout() {
        rootLayout = createRootLayout();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                getRootWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);


        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setId(ViewIdUtils.generateViewId());
        rootLayout.addView(contentLayout, layoutParams);
        if (AdTypeUtils.isFeedbackEnabled(adItem)) {
            View feedback = createFeedbackLayout();
            // The strip exists only when feedback is enabled for this ad; otherwise feedbackLayout
            // stays null and setFeedbackTopMargin does nothing.
            rootLayout.addView(feedback, getPrivacyPolicyParams());
        }
        addView(rootLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initCloseButton();
        initChildViews();
        initBottomCloseButton();
    }

    /**
     * Dialog show and dismiss are forwarded to onFeedbackVisibilityChanged, so subclasses can
     * react, for example by pausing while it is open.
     */
    private void showFeedbackDialog() {
        ReasonDialog reasonDialog = new ReasonDialog(getContext(), adItem, posId);
        reasonDialog.setDialogListener(new DialogListener() {
            @Override
            public void dismiss() {
                onFeedbackVisibilityChanged(false);
            }

            @Override
            public void onShow() {
                onFeedbackVisibilityChanged(true);
            }
        });
        reasonDialog.show(dislikeReason);
    }

    /**
     * Empty hooks for subclasses: this one follows the dislike dialog, the next follows the
     * feedback dialog.
     */
    public void onDialogVisibilityChanged(boolean visible) {}

    public void onFeedbackVisibilityChanged(boolean visible) {}

    public abstract void initChildViews();

    /**
     * The 15.33dp icon is not clickable, so taps fall through to its 25dp container, giving a
     * larger touch target that carries the close listener.
     */
    public void initCloseButton() {
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 15.33f),
                DensityUtils.dip2px(getContext(), 15.33f));
        fp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        closeIcon = new Button(getContext());
        closeIcon.setClickable(false);
        closeIcon.setBackgroundDrawable(BitmapUtils.getDrawable(getContext(), StringDecoder.decode(new byte[]{}, 219)));
        closeIcon.setLayoutParams(fp);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 25), DensityUtils.dip2px(getContext(), 25));
        lp.gravity = Gravity.RIGHT;
        closeButtonContainer = new FrameLayout(getContext());
        closeButtonContainer.setLayoutParams(lp);
        closeButtonContainer.addView(closeIcon);
        contentLayout.addView(closeButtonContainer);
        closeButtonContainer.setOnClickListener(closeClickListener);
    }

    public abstract void initAdContent();

    public RelativeLayout createRootLayout() {
        return new AdSimpleView(getContext());
    }

    /**
     * Width of contentLayout, 266.67dp converted to pixels; subclasses may override it.
     */
    public int getRootWidth() {
        return DensityUtils.dip2px(getContext(), 266.67f);
    }

    public View.OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no OnCloseListener set, a close tap does nothing.
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    };

    /**
     * Returns the root's visibility constant, or -1 before rootLayout exists; -1 matches none of
     * VISIBLE, INVISIBLE or GONE.
     */
    public int getViewVisible() {
        if (rootLayout != null) {
            return rootLayout.getVisibility();
        }
        return -1;
    }

    /**
     * True only while the animation is attached and has a drawable. The failure callback clears
     * animationView, which also makes this false.
     */
    public boolean isAnimationShowing() {
        return animationView != null && animationView.isAttachedToWindow() && animationView.getDrawable() != null;
    }

    /**
     * Reads bottomCloseButton and closeButtonContainer, so it must run after construction. Style 0
     * portrait shows the 33dp bottom button with a 27dp gap and a 20dp feedback margin. Style 0
     * landscape shows the top close instead, with a 45dp feedback margin, and leaves the bottom
     * button's params as they were. Style 1 always uses the bottom button (27dp portrait, 13dp
     * landscape) with a 20dp margin. Other style values change nothing.
     */
    public void updateLayoutByStyle() {
        int bottomButtonSize = DensityUtils.dip2px(getContext(), 33);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bottomButtonSize, bottomButtonSize);
        int orientation = DensityUtils.getOrientation(getContext());
        if (interstitialStyle == 0) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.topMargin = DensityUtils.dip2px(getContext(), 27);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                bottomCloseButton.setLayoutParams(lp);
                bottomCloseButton.setVisibility(VISIBLE);
                closeButtonContainer.setVisibility(GONE);
                setFeedbackTopMargin(portraitTopMargin);
            } else {
                closeButtonContainer.setVisibility(VISIBLE);
                bottomCloseButton.setVisibility(GONE);
                setFeedbackTopMargin(landscapeTopMargin);
            }
        } else if (interstitialStyle == 1) {
            bottomCloseButton.setVisibility(VISIBLE);
            closeButtonContainer.setVisibility(GONE);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.topMargin = DensityUtils.dip2px(getContext(), 27);
            } else {
                lp.topMargin = DensityUtils.dip2px(getContext(), 13);
            }
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            bottomCloseButton.setLayoutParams(lp);
            setFeedbackTopMargin(portraitTopMargin);
        }
    }

    // 首次绘制前上报锚点视图的屏幕区域，上报后移除监听
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Until both the listener and anchorView are present and the size arrays are valid,
            // the listener stays registered and tries again on each pre-draw.
            if (rectChangedListener != null && anchorView != null) {
                int[] location = ScreenUtils.getLocation(anchorView);
                int[] size = ScreenUtils.getSize(anchorView);
                if (location != null && location.length > 1 && size != null && size.length > 1) {
                    // Right and bottom are computed as position plus size; for example, left 40
                    // and width 600 give right 640.
                    rectChangedListener.onRectChanged(location[0], location[1], location[0] + size[0],
                            location[1] + size[1]);
                    getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                }

            }
            // Returning true lets the frame draw; false would cancel it.
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again on every attach. It is removed only after a successful report, so
        // reattaching before a report does not add a second, lingering copy.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Despite its name, sets the listener that receives the anchor rectangle.
     */
    public void setOnShowListener(OnRectChangedListener listener) {
        this.rectChangedListener = listener;
    }

    /**
     * Added after initChildViews, so it sits at the bottom of contentLayout. Its initial 27dp
     * layout matches portrait style 0 until updateLayoutByStyle runs.
     */
    public void initBottomCloseButton() {
        bottomCloseButton = new Button(getContext());
        bottomCloseButton.setBackgroundDrawable(BitmapUtils.getDrawable(getContext(), StringDecoder.decode(new byte[]{},
                        178)));
        int bottomButtonSize = DensityUtils.dip2px(getContext(), 33);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bottomButtonSize, bottomButtonSize);
        lp.topMargin = DensityUtils.dip2px(getContext(), 27);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        bottomCloseButton.setLayoutParams(lp);
        contentLayout.addView(bottomCloseButton);
        bottomCloseButton.setOnClickListener(closeClickListener);
    }

    /**
     * On the first call this builds the dislike view and pins it to the right of anchorView. Later
     * calls reuse the existing view and only apply the new builder, so repeated calls never add a
     * second view.
     */
    public void setupDislikeView(AdModel item, Context context) {
        DislikeView.Builder builder = new DislikeView.Builder(context, item, posId);
        builder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onDialogVisibilityChanged(true);
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogVisibilityChanged(false);
            }
        });
        if (dislikeView == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dislikeView = builder.build();
            dislikeView.setId(ViewIdUtils.generateViewId());
            anchorView.addView(dislikeView, params);
        } else {
            dislikeView.update(builder);
        }
    }


    public Drawable createRoundBackground(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * Takes dp, not pixels. The cast holds because the strip was added to rootLayout with
     * RelativeLayout params.
     */
    public void setFeedbackTopMargin(float topMargin) {
        if (!AdTypeUtils.isFeedbackEnabled(adItem)) {
            return;
        }
        if (feedbackLayout != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) feedbackLayout.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(getContext(), topMargin);
            feedbackLayout.setLayoutParams(lp);
        }
    }

    /**
     * Static accessors that give code holding a view reference access to its private animation
     * view, pre-draw listener and feedback dialog.
     */
    public static FloatLayerContentView setAnimationView(BaseInterstitialView v, FloatLayerContentView value) {
        v.animationView = value;
        return value;
    }

    public static void showFeedbackFromClick(BaseInterstitialView v) {
        v.showFeedbackDialog();
    }

    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(BaseInterstitialView v) {
        return v.preDrawListener;
    }

    public static FloatLayerContentView getAnimationView(BaseInterstitialView v) {
        return v.animationView;
    }
}
