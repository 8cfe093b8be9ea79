/*
 * Builds a popup native ad card. initSizes sets the background and calls loadMaterial on the root
 * layout when the ad has a video. It then gets a vertical column from createMaterialLayout: the
 * material area (a media view for material type 4, otherwise an image container) with a badge and
 * close button laid over it, a title, an icon-and-name row when a video exists, the action button,
 * and an optional extra view. That column is wrapped in a ShutterView when the style is 52 and in
 * a SwingFrameView otherwise. The wrapper's animation-end callback sets contentReady so that
 * tryFinishAnimation can reach the superclass. When a cover bitmap arrives, it fills the material
 * image and a blurred, one-third-size copy goes behind the content.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdProgressBar;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.nativeexpress.AdInfoView;
import com.vivo.mobilead.unified.base.view.click.ConditionalAdClickView;
import com.vivo.mobilead.unified.base.view.click.NativeClickHitView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.AdImageUrlUtils;
import com.vivo.mobilead.util.ServiceLocator;
import com.vivo.mobilead.util.AdClickBinder;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.BitmapUtils2;
import com.vivo.mobilead.util.AdTypeUtils;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 弹出原生卡片

 */
public class NativeCardView extends AdInfoView {

    /**
     * Animated wrapper created in initSizes; it is null before that, which is why
     * setAnimationEnable checks it.
     */
    private AnimatedBaseView innerView;

    /**
     * Set only on the non-video path of createMaterialLayout, so onCoverLoaded can use null to
     * tell that a media view is shown instead.
     */
    private ImageView materialImage;
    /**
     * 52 selects the shutter wrapper in initSizes; any other value selects the swinging frames.
     */
    private int styleType;

    public NativeCardView(@NonNull Context context, int style) {
        this(context, null);
        // Assigned only after the chained constructors return, so any read of styleType during
        // superclass construction sees 0.
        this.styleType = style;
    }

    /**
     * Returns a horizontal row holding a clickable icon and a one-line, end-ellipsized app name
     * that is centered vertically with an 8dp-scaled gap.
     */
    private LinearLayout createTitleRow() {
        int padding = DensityUtils.dip2px(getContext(), scale * 24);
        LinearLayout linearLayout = new LinearLayout(getContext());
        NativeClickHitView nativeClickHitView = new NativeClickHitView(getContext(), DensityUtils.dip2px(getContext(), scale * 4));
        nativeClickHitView.setOnADWidgetClickListener(widgetClickListener);
        // padding is passed as both width and height, so the icon is a square matching the
        // 24dp-scaled row height set by the caller.
        linearLayout.addView(nativeClickHitView, padding, padding);
        loadImageInto(nativeClickHitView, AdImageUrlUtils.getIconUrl(adModel));
        TextView title = new TextView(getContext());
        title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 58)));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setIncludeFontPadding(false);
        title.setText(getBrandName(adModel));
        title.setText(adModel.getAppInfo().getName());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), scale * 8);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(title, layoutParams);
        return linearLayout;
    }

    /**
     * contentContainer must exist before the badge and close button are added to it, so the
     * material branch runs first. The column is fixed at getMaterialContainerWidth wide and wraps
     * its height.
     */
    private LinearLayout createMaterialLayout() {

        int padding = DensityUtils.dip2px(getContext(), 12 * scale);

        LinearLayout materialLayout = new LinearLayout(getContext());
        materialLayout.setLayoutParams(new FrameLayout.LayoutParams(getMaterialContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        materialLayout.setOrientation(LinearLayout.VERTICAL);

        //广告素材图
        if (adModel.getMaterialType() == 4) {
            clickType = 0;
            contentContainer = createClickContainer();
            mediaView = createMediaView();
            Boolean autoPlay = adParams != null ? adParams.getAudioFocus() : null;

            mediaView.bindAd(adModel);
            LinearLayout.LayoutParams mediaParams = new LinearLayout.LayoutParams(mediaView.getLayoutParams());
            contentContainer.addView(mediaView, mediaParams);
            contentContainer.setOnADWidgetClickListener(widgetClickListener);
            bindMaterial(mediaView, adModel);
        } else {
            clickType = 0;
            contentContainer = createImageContainer();
            materialImage = createMaterialImage();
            contentContainer.addView(materialImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentContainer.setOnADWidgetClickListener(widgetClickListener);
            bindMaterial(contentContainer, adModel);
        }
        // The material area is fixed at 268 by 214.33 dp, multiplied by scale, whatever the media
        // inside it measures.
        materialLayout.addView(contentContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));

        setupMaterial(adModel);

        // The badge sits in the top-left corner, inset by the same 12dp-scaled padding that the
        // close button uses on the right.
        RelativeLayout.LayoutParams adamsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adamsLayoutParams.topMargin = padding;
        adamsLayoutParams.leftMargin = padding;
        View adsAdsLogo = createBadge(adModel, adParams);
        contentContainer.addView(adsAdsLogo, adamsLayoutParams);


        //关闭按钮
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), scale * 24), DensityUtils.dip2px(getContext(), scale * 24));
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLayoutParams.setMargins(0, padding, padding, 0);
        RelativeLayout closeLayout = createCloseButton();
        contentContainer.addView(closeLayout, closeLayoutParams);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(padding, padding, padding, 0);

        TextView title = createTextView(2, adModel);
        materialLayout.addView(title, titleParams);

        // The icon-and-name row is added only for ads with a video, directly below the title.
        if (adModel.getVideo() != null) {
            LinearLayout titleLayout = createTitleRow();
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), scale * 24));
            titleLayoutParams.topMargin = padding;
            titleLayoutParams.leftMargin = padding;
            titleLayoutParams.rightMargin = padding;
            materialLayout.addView(titleLayout, titleLayoutParams);
        }

        btnInfo = new ConditionalAdClickView(getContext());
        btnInfo.applyStyle();
        btnInfo.setText(adModel);
        btnInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        btnInfo.setOnADWidgetClickListener(widgetClickListener);

        // The action button is 244 by 48 dp, scaled, centered, with a 28.67dp-scaled gap above it.
        int w = DensityUtils.dip2px(getContext(), 244 * scale);
        int h = DensityUtils.dip2px(getContext(), 48 * scale);

        btnInfo.setWidth(w);
        btnInfo.setHeight(h);

        LinearLayout.LayoutParams actionButtonParams = new LinearLayout.LayoutParams(w, h);
        actionButtonParams.topMargin = DensityUtils.dip2px(getContext(), 28.67f * scale);
        actionButtonParams.gravity = Gravity.CENTER_HORIZONTAL;

        materialLayout.addView(btnInfo, actionButtonParams);


        // When binding is possible, an extra view 20.67dp high is appended under the button.
        // Otherwise the button itself gets a 28dp-scaled bottom margin, so the card still ends
        // with spacing.
        boolean canBindVIP = AdClickBinder.canBind(context, materialLayout, adModel);
        if (canBindVIP) {
            LinearLayout.LayoutParams vipLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 20.67f * scale));
            vipLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 8 * scale);
            vipLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            extraView = AdClickBinder.bind(context, materialLayout, vipLayoutParams, adModel, (int) (12 * scale), extraView, widgetClickListener);
        } else {
            actionButtonParams.bottomMargin = DensityUtils.dip2px(getContext(), 28 * scale);
        }
        // Bound last, after the button is in the layout and the extra view has been decided.
        btnInfo.bindAd(adModel, 5);
        return materialLayout;
    }


    /**
     * An 8dp-scaled icon is centered in the 24dp-scaled box. All eight radii are 12dp-scaled, half
     * the box size, so the background is drawn as a circle.
     */
    private RelativeLayout createCloseButton() {

        int padding = DensityUtils.dip2px(getContext(), scale * 8);

        closeLayout = new RelativeLayout(getContext());
        closeLayout.setContentDescription(StringDecoder.decode(new byte[]{}, 71));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(BitmapUtils.getDrawable(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 8)));
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(padding, padding);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        closeLayout.addView(imageView, iconParams);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeClickListener is read at click time, so it may be assigned after the button
                // is built.
                closeClickListener.onClick(v);
            }
        });
        float[] corners = new float[]{DensityUtils.dip2px(getContext(), scale * 12), DensityUtils.dip2px(getContext(), scale * 12)
                , DensityUtils.dip2px(getContext(), scale * 12), DensityUtils.dip2px(getContext(), scale * 12), DensityUtils.dip2px(getContext(), scale * 12)
                , DensityUtils.dip2px(getContext(), scale * 12), DensityUtils.dip2px(getContext(), scale * 12), DensityUtils.dip2px(getContext(), scale * 12)};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46)));
        drawable.setCornerRadii(corners);
        closeLayout.setBackground(drawable);

        return closeLayout;
    }

    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), 214.33f * scale);
    }

    @Override
    public int getMaterialContainerWidth() {
        return DensityUtils.dip2px(getContext(), 268f * scale);
    }

    @Override
    public int[] getMinSize() {
        return new int[]{240, 377};
    }

    //动画结束（或关闭动画）后才允许执行 tryFinishAnimation
    private boolean contentReady;


    /**
     * Returns without effect until contentReady is true, which happens when the wrapper animation
     * ends or when animation is disabled.
     */
    @Override
    public void tryFinishAnimation() {
        if (!contentReady) {
            return;
        }
        super.tryFinishAnimation();
    }

    /**
     * Disabling marks content ready at once; enabling clears the flag so the superclass step waits
     * for onAnimationEnd. If called before initSizes, only the flag changes.
     */
    public void setAnimationEnable(boolean enable) {
        if (innerView != null) {
            innerView.setAnimationEnable(enable);
        }
        this.contentReady = !enable;
    }

    public NativeCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public GradientDrawable makeBackground(float[] cornerRadius) {
        // Keeps the superclass shape and corner radii and replaces only the fill color.
        GradientDrawable gradientDrawable = super.makeBackground(cornerRadius);
        int bgColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 110));
        gradientDrawable.setColor(bgColor);
        return gradientDrawable;
    }


    @Override
    public void initSizes(AdModel adModel, AdParams adParams) {
        super.initSizes(adModel, adParams);
        // An empty string is passed when there are no ad params.
        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();
        int backgroundColor = ServiceLocator.getBackgroundColor(adModel);
        setBackgroundColor(backgroundColor);

        if (adModel.getVideo() != null) {
            loadMaterial(rootLayout, adModel, sourceAppend);
        }

        LinearLayout materialLayout = createMaterialLayout();
        // Style 52 pads the shutter by 32.67dp-scaled horizontally and 48dp-scaled vertically
        // around the column; the other style relies on addContent's own padding.
        if (styleType == 52) {
            materialLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 187)));
            innerView = new ShutterView(getContext());
            int padding1 = DensityUtils.dip2px(getContext(), scale * 32.67f);
            int padding2 = DensityUtils.dip2px(getContext(), scale * 48);
            innerView.setPadding(padding1, padding2, padding1, padding2);
            innerView.addView(materialLayout);
        } else {
            innerView = new SwingFrameView(getContext(), scale);
            materialLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 178)));
            innerView.addContent(materialLayout);
        }
        setPadding(0, 0, 0, 0);
        // Sets the flag before calling tryFinishAnimation so that the gate in that method lets the
        // call through.
        innerView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentReady = true;
                tryFinishAnimation();
            }
        });

        rootLayout.addView(innerView);

        loadCover(adModel.getCoverUrl());
    }

    public NativeCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AdProgressBar createProgressBar(Context context) {
        // The padding here is 4 by 2 dp and is not multiplied by scale, unlike the rest of the
        // card.
        AdProgressBar progressBar = new AdProgressBar(context);
        int paddingH = DensityUtils.dip2px(getContext(), 4);
        int paddingV = DensityUtils.dip2px(getContext(), 2);
        progressBar.setPadding(paddingH, paddingV, paddingH, paddingV);
        progressBar.setTextStyle(10, -1);
        return progressBar;
    }

    @Override
    public void onCoverLoaded(String url, Bitmap bitmap) {
        // With no usable bitmap, refreshContent is passed true only for video material.
        if (bitmap == null || bitmap.isRecycled()) {
            refreshContent(adModel.getMaterialType() == 4);
            return;
        }

        if (materialImage != null) {
            //优先显示图片素材
            materialImage.setImageBitmap(bitmap);
            if (coverImage != null) {
                coverImage.setImageBitmap(bitmap);
            }
        }

        //缩小为三分之一后再做模糊背景
        int w = getMaterialContainerWidth() / 3;
        int h = getMaterialContainerHeight() / 3;
        bitmap = BitmapUtils2.scale(bitmap, w, h);
        BitmapUtils2.blur(bitmap, 3, 50, new BitmapUtils2.BlurCallback() {
            @Override
            public void onBlurred(Bitmap bitmap) {
                if (contentContainer != null) {
                    //显示模糊背景
                    ImageView bgImage = new ImageView(getContext());
                    bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bgImage.setImageBitmap(bitmap);
                    // Inserted at index 0, so the blurred image is drawn beneath the media, badge
                    // and close button. Both callbacks then call refreshContent(true).
                    contentContainer.addView(bgImage, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                refreshContent(true);
            }

            @Override
            public void onBlurFailed(String error) {
                refreshContent(true);
            }
        });
    }


}
