/*
 * Builds a card-sized ad view from an ad model and reports taps and geometry to a callback.
 * setAdData stores the model, rebuilds every child in initViews, and picks one of four layouts.
 * App, quick-app and mini-program ads get an icon card, rich or basic; other ads get a text-only
 * card or a card backed by their first material image. A close button, an optional click-jump view
 * and an optional custom close image are then attached, and the view is registered with the model.
 * Card and icon taps go to adCallback.onAdClick, action and text-block taps to onAdButtonClick,
 * close taps to onClose.
 */
package com.vivo.mobilead.unified.base.view.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.appcard.ShapeDrawableUtils;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdImageInfo;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdImageView;
import com.vivo.ad.view.AdImageWidget;
import com.vivo.ad.view.AdRoundButton;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.listener.AdListener;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.ClickJumpAdView;
import com.vivo.mobilead.unified.base.view.click.ConditionalAdClickView;
import com.vivo.mobilead.unified.base.view.click.NativeClickHitView;
import com.vivo.mobilead.util.AdClickBinder;
import com.vivo.mobilead.util.AdImageUrlUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.BitmapUtils2;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Each setAdData call replaces every child view field, because initViews removes all children and
 * creates new instances. A reference to one of these views taken before a later setAdData call
 * points at a view no longer in this card.
 */
public class AdCardView extends BaseAdView implements S8View, AdListener {

    /**
     * Set by whichever layout builder runs. In the background layout it sits inside a rounded
     * FrameLayout and carries the unblurred material image.
     */
    private RelativeLayout contentLayout;
    /**
     * Gets a generated id in initViews so the basic and rich layouts can place their text column
     * RIGHT_OF it.
     */
    private NativeClickHitView iconView;
    /**
     * Holds actionView and, when created, clickJumpView; its generated id anchors the LEFT_OF rule
     * of every text column.
     */
    private RelativeLayout actionContainer;
    private ConditionalAdClickView actionView;
    private ImageView closeImage;
    private String textOne = StringDecoder.decode(new byte[]{}, 100);
    private RelativeLayout closeContainer;
    private String textTwo = StringDecoder.decode(new byte[]{}, 34);
    private TextView titleText;
    private ImageView leadingIcon;
    private TextView countText;
    private TextView descText;
    private ImageView trailingIcon;
    private TextView detailText;
    private TextView nameText;
    private TextView sizeText;
    private TextView versionText;
    private String textThree = StringDecryptor.decodeAndDecrypt(new byte[]{}, 122);
    private AdRoundButton button;
    /**
     * Shared by actionView, clickJumpView and every AdClickBinder.bind call, so all of them report
     * onAdButtonClick with the current adModel; nothing happens while adCallback is null.
     */
    private final ADWidgetClickListener widgetClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (adCallback != null) {
                adCallback.onAdButtonClick(view, adModel, adConfig);
            }
        }
    };
    /**
     * Written first in setAdData and read only when a click arrives, so clicks always report the
     * most recently bound model.
     */
    private AdModel adModel;
    /**
     * Created only when the model's click-jump info is valid; otherwise it stays null or keeps the
     * view from an earlier binding.
     */
    private ClickJumpAdView clickJumpView;
    /**
     * Stays null unless the model carries close image info.
     */
    private AdImageWidget imageWidget = null;
    /**
     * Attached to closeImage, or moved to imageWidget when a valid custom close image takes over.
     */
    private final OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adCallback != null) {
                adCallback.onClose();
            }
        }
    };

    public AdCardView(Context context) {
        this(context, null);
    }

    public AdCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any layout builder: the builders only arrange the views created here and
     * rely on the ids of iconView and actionContainer. removeAllViews drops whatever an earlier
     * setAdData built, so rebinding does not stack cards.
     */
    private void initViews(Context context) {
        removeAllViews();
        // A tap anywhere on the card that no child consumes becomes a full-view ad click built
        // from the touch points recorded in downX, downY, upX and upY.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adCallback != null) {
                    AdConfig adConfig = new AdConfig();
                    // If building or reporting the config throws, the plain AdConfig created above
                    // is passed on instead, so the click is still delivered to onAdClick.
                    try {
                        adConfig = AdConfig.create(downX, downY, upX, upY, false,
                                        ClickSource.FULL_VIEW).setHandlerJump(NativeManager.getInstance().handlerJump(v))
                                .setClickArea(NativeManager.getInstance().getArea(v));
                        ClickReporter.report(v, adConfig);
                    } catch (Throwable t) {
                        // ignore
                    }
                    adCallback.onAdClick(v, adModel, adConfig);
                }
            }
        });

        this.setBackground(ShapeDrawableUtils.createRoundedDrawable(
                this.getContext(), 16f,
                StringDecoder.decode(new byte[]{}, 135)
        ));
        // The icon is 60dp square with 14dp top and bottom margins, so its 88dp column nearly
        // fills the 90dp returned by getDefaultHeight.
        iconView = new NativeClickHitView(context, DensityUtils.dip2px(context, 15));
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 60),
                DensityUtils.dip2px(context, 60));
        iconLayoutParams.leftMargin = DensityUtils.dip2px(context, 15);
        iconLayoutParams.topMargin = DensityUtils.dip2px(context, 14);
        iconLayoutParams.bottomMargin = DensityUtils.dip2px(context, 14);
        iconView.setLayoutParams(iconLayoutParams);
        iconView.setId(ViewIdUtils.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon taps count as ad clicks through onAdClick, unlike the text columns, which are bound
        // to widgetClickListener and report button clicks.
        iconView.setOnADWidgetClickListener(new ADWidgetClickListener() {
            @Override
            public void onClick(View view, AdConfig adConfig) {
                if (adCallback != null) {
                    adCallback.onAdClick(view, adModel, adConfig);
                }
            }
        });

        // Single line with an end ellipsis so a long title cannot push the action button;
        // buildBackgroundLayout later recolors it white and adds a shadow.
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        leadingIcon = new ImageView(context);

        // leadingIcon and trailingIcon frame countText and descText in the basic layout's
        // description row.
        LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 8),
                DensityUtils.dip2px(context, 9)
        );
        ivLp.rightMargin = DensityUtils.dip2px(context, 3);
        leadingIcon.setImageDrawable(BitmapUtils.getDrawable(context,
                StringDecoder.decode(new byte[]{}, 176)
        ));
        leadingIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        leadingIcon.setLayoutParams(ivLp);


        countText = new TextView(context);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        countText.setTextColor(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 23)
        ));

        countText.setSingleLine();
        countText.setIncludeFontPadding(false);

        descText = new TextView(context);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        descText.setTextColor(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 222)
        ));
        descText.setSingleLine();
        descText.setAlpha(0.7f);
        descText.setIncludeFontPadding(false);

        trailingIcon = new ImageView(context);
        trailingIcon.setImageDrawable(BitmapUtils.getDrawable(context,
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 212))
        );
        LinearLayout.LayoutParams iv2Lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 7.42f),
                DensityUtils.dip2px(context, 7.4f));
        iv2Lp.leftMargin = DensityUtils.dip2px(context, 4.3f);
        trailingIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        trailingIcon.setLayoutParams(iv2Lp);

        // Starts at alpha 0.5; buildBackgroundLayout sets it back to 1 for contrast over the
        // image.
        detailText = new TextView(context);
        detailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        detailText.setTextColor(Color.BLACK);
        detailText.setAlpha(0.5f);
        detailText.setSingleLine();
        detailText.setEllipsize(TextUtils.TruncateAt.END);

        // nameText, sizeText and versionText are placed only by buildRichLayout.
        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nameText.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184)));
        nameText.setSingleLine();
        nameText.setAlpha(0.5f);
        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sizeText.setTextColor(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 102)
        ));
        sizeText.setSingleLine();
        sizeText.setAlpha(0.5f);
        versionText = new TextView(context);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionText.setTextColor(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 117)
        ));
        versionText.setSingleLine();
        versionText.setEllipsize(TextUtils.TruncateAt.END);

        // 按钮区域
        actionContainer = new RelativeLayout(this.getContext());
        // Right-aligned, vertically centered, 15dp from the right edge and full parent height. The
        // text and background layouts re-add actionContainer with their own wrap-content params,
        // which replace these.
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
        );
        actionView = new ConditionalAdClickView(context);
        RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        actionLp.addRule(RelativeLayout.CENTER_VERTICAL);
        actionView.setLayoutParams(actionLp);
        actionContainer.setId(ViewIdUtils.generateViewId());

        containerLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        containerLp.addRule(RelativeLayout.CENTER_VERTICAL);
        containerLp.rightMargin = DensityUtils.dip2px(context, 15);
        actionContainer.setLayoutParams(containerLp);
        actionContainer.addView(actionView);
        // Default route for button clicks; bindClickJumpView clears it when a valid click-jump
        // view takes over the tap.
        actionView.setOnADWidgetClickListener(widgetClickListener);
    }

    @Override
    public void setAdData(AdModel model, int pos) {
        this.adModel = model;
        initViews(getContext());
        // Example: an app ad for which isRichType is true gets buildRichLayout. A non-app ad whose
        // material has a null or empty image list gets buildTextLayout, and the same ad with at
        // least one URL gets buildBackgroundLayout.
        if (model.isAppAd() || model.isQuickAppAd() || model.isMiniProgramAd()) {
            if (AdTypeUtils.isRichType(model)) {
                buildRichLayout(model);
            } else {
                buildBasicLayout(model);
            }
        } else {
            AdMaterial adMaterial = model.getMaterial();
            if (adMaterial == null || adMaterial.getImageUrls() == null || adMaterial.getImageUrls().size() <= 0) {
                buildTextLayout(model);
            } else {
                buildBackgroundLayout(model);
            }
        }

        // The close button is added after the content, so it comes later in child order and is
        // drawn above the card.
        initCloseButton();
        bindClickJumpView(model);
        bindCloseImage(model);
        extraInfo = null;
        registerAdView(this, model);
    }

    /**
     * A fresh closeContainer holds a 16dp closeImage; the container sits 8dp from the left and
     * 2.33dp from the top of the card.
     */
    private void initCloseButton() {
        closeContainer = new RelativeLayout(this.getContext());
        closeImage = new ImageView(this.getContext());
        FrameLayout.LayoutParams ivs = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(this.getContext(), 16),
                DensityUtils.dip2px(this.getContext(), 16)
        );
        closeImage.setLayoutParams(ivs);
        closeImage.setImageDrawable(BitmapUtils.getDrawable(this.getContext(),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 187)));
        closeImage.setOnClickListener(closeClickListener);
        FrameLayout.LayoutParams cls = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        cls.leftMargin = DensityUtils.dip2px(this.getContext(), 8);
        cls.topMargin = DensityUtils.dip2px(this.getContext(), 2.33f);
        closeContainer.addView(closeImage);
        this.addView(closeContainer, cls);
    }

    /**
     * Appends a fixed suffix to the rating, so a rating of "4.5" yields "4.5" followed by that
     * suffix. A null extra or an empty rating yields a fixed fallback string instead.
     */
    private String formatDescription(AdExtra extra) {
        if (extra != null && !TextUtils.isEmpty(extra.getRating())) {
            return extra.getRating() + StringDecoder.decode(new byte[]{}, 67);
        }
        return StringDecoder.decode(new byte[]{}, 226);
    }

    /**
     * The load runs asynchronously, and both success callbacks post their work back through this
     * view so the image view is updated on its UI thread. A static bitmap goes to setImageBitmap;
     * an animated file first sets an overlay color, then the raw bytes and file. onError does
     * nothing, leaving the image view as it was.
     */
    private void loadImage(final AdImageView imageView, String url) {
        ImageLoader.getInstance().load(url, new ImageLoadListener() {
            @Override
            public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                final Bitmap finalBitmap = bitmap;
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            imageView.setImageBitmap(finalBitmap);
                        }
                    }
                });
            }

            @Override
            public void onError(VivoAdError error) {
            }

            @Override
            public void onFileLoaded(String imageUrl, byte[] bitmap, File gif) {
                final byte[] finalBitmap = bitmap;
                final File finalGif = gif;
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            imageView.setGifRoundWithOverlayColor(
                                    Color.parseColor(
                                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 60)
                                    )
                            );
                            imageView.setGifData(finalBitmap, finalGif);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns a new ARGB_4444 bitmap the size of src with transparent rounded corners; src itself
     * is not drawn on. Example: a 990x270 bitmap with corner 48 keeps every pixel except the four
     * corner arcs of radius 48.
     */
    private Bitmap roundCorners(Bitmap src, float corner) {
        Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_4444
        );
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        RectF rectF = new RectF(rect);

        // The canvas is cleared to fully transparent, so everything outside the rounded rectangle
        // stays transparent in the result.
        canvas.drawARGB(0, 0, 0, 0);
        // 绘制圆角矩形
        canvas.drawRoundRect(rectF, corner, corner, paint);

        // SRC_IN is set only after the mask is drawn, so the mask draws normally and src then
        // shows only where the mask is opaque. Setting it earlier would make the mask draw onto an
        // empty canvas and leave nothing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rect, rectF, paint);

        return output;
    }

    @Override
    public String getAdCoordinate() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            return ViewUtils.getViewBoundsString((ViewGroup) parent);
        }
        return "";
    }

    @Override
    public String getCloseCoordinate() {
        return ViewUtils.getViewBoundsString(closeImage);
    }

    @Override
    public String getBtnCoordinate() {
        return ViewUtils.getViewBoundsString(actionView);
    }

    @Override
    public int getDefaultWidth() {
        // Example at 3 px per dp on a 1080x2340 screen: 360dp is 1080px, the smaller screen side
        // is 1080, and subtracting two 15dp margins (90px) leaves 990px. On a narrower screen the
        // smaller side wins over 360dp.
        int defaultWidth = DensityUtils.dip2px(getContext(), 360);
        int screenMinWidth =
                Math.min(defaultWidth, Math.min(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext())));
        return screenMinWidth - DensityUtils.dip2px(getContext(), 15) * 2;
    }

    @Override
    public int getDefaultHeight() {
        // Shared by every layout as the content height; the background layout's inner row is a
        // fixed 52dp within it.
        return DensityUtils.dip2px(getContext(), 90);
    }

    @Override
    public int getCloseAlpha() {
        return ViewUtils.getAlphaPercent(closeImage);
    }

    @Override
    public String getBtnAlpha() {
        // Same percent measure as getCloseAlpha, but for the action view and returned as a String.
        return String.valueOf(ViewUtils.getAlphaPercent(actionView));
    }

    @Override
    public String getAdAlpha() {
        return ViewUtils.describeParents(this);
    }

    @Override
    public String getAdAreaCover() {
        ViewGroup vg = (ViewGroup) this.getParent();
        return ViewUtils.getOverlappingViewsDesc(vg);
    }

    @Override
    public String getCloseAreaCover() {
        return ViewUtils.getOverlappingViewsDesc(closeImage);
    }

    /**
     * Lays out the icon at the left, the action container at the right, and between them a
     * vertical column of title, description row and detail text, 4dp apart. contentLayout is added
     * at the default width and height.
     */
    private void buildBasicLayout(AdModel model) {
        final Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams llp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llp.leftMargin = DensityUtils.dip2px(context, 10);
        llp.rightMargin = DensityUtils.dip2px(context, 11);
        llp.addRule(RelativeLayout.CENTER_VERTICAL);
        llp.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        llp.addRule(RelativeLayout.LEFT_OF, actionContainer.getId());

        LinearLayout descLayout = new LinearLayout(context);
        descLayout.setGravity(Gravity.CENTER_VERTICAL);
        descLayout.setOrientation(LinearLayout.HORIZONTAL);
        descLayout.addView(leadingIcon);
        descLayout.addView(countText);

        // A 1dp by 8dp divider between the download count and the description text, 7dp clear on
        // each side.
        View points = new View(context);
        LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8)
        );
        pointLp.leftMargin = DensityUtils.dip2px(context, 7);
        pointLp.rightMargin = DensityUtils.dip2px(context, 7);
        pointLp.topMargin = DensityUtils.dip2px(context, 0.33f);
        points.setLayoutParams(pointLp);
        points.setBackgroundColor(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 59)
        ));
        points.setAlpha(0.7f);

        descLayout.addView(points);
        descLayout.addView(descText);
        descLayout.addView(trailingIcon);

        llContent.addView(titleText);

        LinearLayout.LayoutParams ddLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        int marginT = DensityUtils.dip2px(context, 4);
        ddLp.topMargin = marginT;
        llContent.addView(descLayout, ddLp);

        LinearLayout.LayoutParams ddLp1 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        ddLp1.topMargin = marginT;
        llContent.addView(detailText, ddLp1);

        // AdClickBinder.bind receives the previous clickBinding and its result replaces it, so
        // each rebinding passes the earlier result back in.
        clickBinding = AdClickBinder.bind(getContext(), llContent, model, clickBinding, widgetClickListener);
        contentLayout.addView(iconView);
        contentLayout.addView(llContent, llp);
        contentLayout.addView(actionContainer);

        loadImage(iconView, AdImageUrlUtils.getIconUrl(model));
        AdMaterial adMaterial = model.getMaterial();
        if (adMaterial != null) {
            AdTextUtils.setTitle(getContext(), model, titleText, adMaterial.getTitle());
        }

        // The description row shows the download count and formatted rating only when adExtra
        // exists and the ad is not a mini-program. Otherwise the row is GONE, and the column holds
        // just the title and detail text.
        AdExtra adExtra = model.getAdExtra();
        if (adExtra != null) {
            boolean isScreenOn = model.isMiniProgramAd();
            if (isScreenOn) {
                descLayout.setVisibility(GONE);
            } else {
                countText.setText(String.valueOf(adExtra.getDownloadCount()));
                descText.setText(formatDescription(adExtra));
            }
        } else {
            descLayout.setVisibility(GONE);
        }
        detailText.setText(getDescText(model));
        // The action view is styled and labeled from the model only after it is placed; every
        // builder runs the same three calls in the same order.
        actionView.resetStyle();
        actionView.applyStyle();
        actionView.setText(model);

    }

    /**
     * A card with no icon: title and detail text stack in a column 24dp from the left and 27dp
     * from the top and bottom, kept left of the action container.
     */
    private void buildTextLayout(AdModel model) {
        final Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout contentLayoutNew = new LinearLayout(context);
        contentLayoutNew.setOrientation(LinearLayout.VERTICAL);
        contentLayoutNew.addView(titleText);
        contentLayoutNew.addView(detailText);
        clickBinding = AdClickBinder.bind(context, contentLayoutNew, model, clickBinding, widgetClickListener);
        RelativeLayout.LayoutParams contentLayoutLp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLayoutLp.leftMargin = DensityUtils.dip2px(context, 24);
        int marginT = DensityUtils.dip2px(context, 27);
        contentLayoutLp.topMargin = marginT;
        contentLayoutLp.bottomMargin = marginT;
        contentLayoutLp.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentLayoutLp.addRule(RelativeLayout.LEFT_OF, actionContainer.getId());
        contentLayout.addView(contentLayoutNew, contentLayoutLp);
        // Re-adding actionContainer with these params replaces the full-height containerLp from
        // initViews, so here its height wraps its content.
        RelativeLayout.LayoutParams actionLp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        actionLp.addRule(RelativeLayout.CENTER_VERTICAL);
        actionLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionLp.rightMargin = DensityUtils.dip2px(context, 15);
        contentLayout.addView(actionContainer, actionLp);
        AdMaterial adMaterial2 = model.getMaterial();
        if (adMaterial2 != null) {
            AdTextUtils.setTitle(getContext(), model, titleText, adMaterial2.getTitle());
        }
        detailText.setText(getDescText(model));
        actionView.resetStyle();
        actionView.applyStyle();
        actionView.setText(model);
    }

    /**
     * An outer FrameLayout at the default size carries a rounded background, and a 52dp-high
     * contentLayout is centered vertically in it. Title and detail text are switched to white bold
     * with a shadow so they stay readable over the image.
     */
    private void buildBackgroundLayout(AdModel model) {
        final Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(getDefaultWidth(), getDefaultHeight());
        content.setBackground(ShapeDrawableUtils.createRoundedDrawable(context, 16f,
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 146)));
        addView(content, lp);
        contentLayout = new RelativeLayout(context);
        LinearLayout contentLayoutNew = new LinearLayout(context);
        contentLayoutNew.setOrientation(LinearLayout.VERTICAL);
        titleText.setTextColor(Color.WHITE);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setShadowLayer(
                4f, 0f, 4f, Color.parseColor(
                        StringDecoder.decode(new byte[]{}, 153)
                )
        );
        detailText.setTextColor(Color.WHITE);
        detailText.setTypeface(Typeface.DEFAULT_BOLD);
        detailText.setShadowLayer(
                4f, 0f, 4f, Color.parseColor(
                        StringDecoder.decode(new byte[]{}, 113)
                )
        );
        detailText.setAlpha(1);
        contentLayoutNew.addView(titleText);
        contentLayoutNew.addView(detailText);
        RelativeLayout.LayoutParams contentLayoutLp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLayoutLp.leftMargin = DensityUtils.dip2px(context, 24);
        int marginT = DensityUtils.dip2px(context, 27);
        contentLayoutLp.topMargin = marginT;
        contentLayoutLp.bottomMargin = marginT;
        contentLayoutLp.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentLayoutLp.addRule(RelativeLayout.LEFT_OF, actionContainer.getId());
        contentLayout.addView(contentLayoutNew, contentLayoutLp);
        RelativeLayout.LayoutParams actionLp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        actionLp.addRule(RelativeLayout.CENTER_VERTICAL);
        actionLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionLp.rightMargin = DensityUtils.dip2px(context, 15);
        contentLayout.addView(actionContainer, actionLp);

        actionView.resetStyle();
        actionView.applyStyle();
        actionView.setText(model);

        // Only the first image URL is used, and only if FileCache returns a bitmap for it. If it
        // returns null, no image background is set and the rounded color background stays.
        AdMaterial adMaterial2 = model.getMaterial();
        if (adMaterial2 != null) {
            AdTextUtils.setTitle(getContext(), model, titleText, adMaterial2.getTitle());
            List<String> materialUrl = adMaterial2.getImageUrls();
            if (materialUrl != null && !materialUrl.isEmpty()) {
                String imageUrl = materialUrl.get(0);
                Bitmap bitmap = FileCache.getInstance().getBitmap(imageUrl);
                if (bitmap != null) {
                    // contentLayout shows the cached bitmap at once. A copy scaled to the card
                    // size is blurred, and BlurListener later makes it, with rounded corners, the
                    // background of the card itself.
                    contentLayout.setBackground(new BitmapDrawable(bitmap));
                    Bitmap blurBitmap =
                            BitmapUtils2.scale(bitmap, getDefaultWidth(), getDefaultHeight());
                    BitmapUtils2.blur(blurBitmap, 1.0f, 50, new BlurListener(context, blurBitmap));
                }
            }
        }
        detailText.setText(getDescText(model));
        FrameLayout.LayoutParams lp2 =
                new FrameLayout.LayoutParams(getDefaultWidth(), DensityUtils.dip2px(context, 52));
        lp2.gravity = Gravity.CENTER_VERTICAL;
        content.addView(contentLayout, lp2);
        // Bound on the whole content frame, so a tap anywhere on the image card, outside the
        // action button, reports through widgetClickListener.
        clickBinding = AdClickBinder.bind(getContext(), content, model, clickBinding, widgetClickListener);
    }

    /**
     * Same icon, column and action container frame as buildBasicLayout. The column holds the
     * title, a row of app name, divider and size, and a row of version text, divider and an
     * AdRoundButton. versionText has weight 1, so it takes any width left over in its row and
     * ellipsizes when space runs short.
     */
    private void buildRichLayout(AdModel model) {
        final Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams llp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llp.leftMargin = DensityUtils.dip2px(context, 10);
        llp.rightMargin = DensityUtils.dip2px(context, 11);
        llp.addRule(RelativeLayout.CENTER_VERTICAL);
        llp.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        llp.addRule(RelativeLayout.LEFT_OF, actionContainer.getId());

        LinearLayout descLayout = new LinearLayout(context);
        descLayout.setGravity(Gravity.CENTER_VERTICAL);
        descLayout.setOrientation(LinearLayout.HORIZONTAL);
        descLayout.addView(nameText);
        View points = new View(context);
        LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 10)
        );
        pointLp.leftMargin = DensityUtils.dip2px(context, 7);
        pointLp.rightMargin = DensityUtils.dip2px(context, 7);
        points.setLayoutParams(pointLp);
        points.setBackgroundColor(Color.parseColor(
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 87)
        ));
        descLayout.addView(points);
        descLayout.addView(sizeText);

        LinearLayout vl = new LinearLayout(context);
        vl.setOrientation(LinearLayout.HORIZONTAL);
        vl.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        vlp.weight = 1;
        vl.addView(versionText, vlp);

        View points2 = new View(context);
        int m = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams pointLp2 = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8)
        );
        pointLp2.leftMargin = m;
        pointLp2.rightMargin = m;
        pointLp2.weight = 0;
        points2.setBackgroundColor(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 151)
        ));
        vl.addView(points2, pointLp2);
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        buttonLp.weight = 0;
        button = new AdRoundButton(getContext());
        button.setStyle(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 113)
        ), 9);
        button.setId(ViewIdUtils.generateViewId());
        vl.addView(button, buttonLp);
        llContent.addView(titleText);
        int mh = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        descLp.topMargin = mh;
        llContent.addView(descLayout, descLp);
        LinearLayout.LayoutParams sizeLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        sizeLp.topMargin = mh;
        llContent.addView(vl, sizeLp);
        clickBinding = AdClickBinder.bind(getContext(), llContent, model, clickBinding, widgetClickListener);
        contentLayout.addView(iconView);
        contentLayout.addView(llContent, llp);
        contentLayout.addView(actionContainer);

        loadImage(iconView, AdImageUrlUtils.getIconUrl(model));
        AdExtra adExtra = model.getAdExtra();
        if (adExtra != null) {
            boolean isScreenOn = model.isMiniProgramAd();
            if (isScreenOn) {
                descLayout.setVisibility(GONE);
            } else {
                // The fixed prefix and app name are joined and the result is cut to its first 8
                // characters, prefix included. A 12-character result loses its last 4; an empty
                // app name leaves nameText blank.
                String sourceDesc = adExtra.getAppName();
                if (!TextUtils.isEmpty(sourceDesc)) {
                    sourceDesc =
                            StringDecoder.decode(new byte[]{}, 58) + sourceDesc;
                    if (sourceDesc.length() > 8) {
                        sourceDesc = sourceDesc.substring(0, 8);
                    }
                    nameText.setText(sourceDesc);
                }
                // Integer division by 1024, so 5242880 gives 5120. Any size under 1024, including
                // 0, gives 0, which is shown as 1, so the size text is never zero.
                int sizeWithUnit = (int) (adExtra.getSize() / 1024L);
                if (sizeWithUnit <= 0) {
                    sizeWithUnit = 1;
                }
                sizeText.setText(sizeWithUnit + StringDecryptor.decodeAndDecrypt(new byte[]{}, 250));
                versionText.setText(adExtra.getVersionName());
                // Here the title comes from adExtra, not from the material. It is set only when
                // extra exists and the ad is not a mini-program; otherwise titleText stays empty.
                AdTextUtils.setTitle(this.getContext(), model, titleText, adExtra.getTitle());
            }
        } else {
            descLayout.setVisibility(GONE);
        }

        button.bindAd(model, adSource);
        actionView.resetStyle();
        actionView.applyStyle();
        actionView.setText(model);

    }

    /**
     * Runs only when the model has close image info. closeImage is recentered in its container and
     * resized to the sizes the info returns, with 16 passed to those calls. When the info is
     * valid, closeImage loses its listener and imageWidget, added on top in closeContainer, takes
     * over the close tap; closeImage remains in the container.
     */
    private void bindCloseImage(AdModel adModel) {
        AdImageInfo offClickADInfo = adModel.getCloseImageInfo();
        if (offClickADInfo != null) {
            imageWidget = new AdImageWidget(getContext());
            ViewGroup.LayoutParams layoutParams = closeImage.getLayoutParams();
            closeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The cast is guarded because initCloseButton gave closeImage FrameLayout params.
            // Adding it to the RelativeLayout closeContainer lets that container swap in its own
            // params type.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams ivs = (RelativeLayout.LayoutParams) layoutParams;
                ivs.addRule(RelativeLayout.CENTER_IN_PARENT);
                ivs.width = offClickADInfo.getWidth(getContext(), 16);
                ivs.height = offClickADInfo.getHeight(getContext(), 16);
                closeImage.setLayoutParams(ivs);
            }

            if (offClickADInfo.isValid()) {
                closeImage.setOnClickListener(null);
                imageWidget.setDataToView(offClickADInfo);
                imageWidget.setOnClickListener(closeClickListener);
                closeContainer.addView(imageWidget);
            }
        }
    }

    private void bindClickJumpView(AdModel model) {
        // Runs only when the model has click-jump info, and actionView is bound whenever that info
        // exists, valid or not.
        AdImageInfo clickJumpOffClickADInfo = model.getClickJumpInfo();
        if (clickJumpOffClickADInfo != null) {
            if (clickJumpView != null) {
                actionContainer.removeView(clickJumpView);
            }
            actionView.bindAd(model, 1);
            // A valid click-jump view takes over the button tap: actionView's listener is cleared
            // and the new view reports through widgetClickListener instead.
            if (clickJumpOffClickADInfo.isValid()) {
                clickJumpView = new ClickJumpAdView(getContext());
                actionView.setOnADWidgetClickListener(null);
                clickJumpView.setOnADWidgetClickListener(widgetClickListener);
                clickJumpView.setDataToView(clickJumpOffClickADInfo);
                actionContainer.addView(clickJumpView);
            }
        }
    }

    /**
     * Receives the blurred material image and shows it, with rounded corners, as the card background.
     */
    private class BlurListener implements BitmapUtils2.BlurCallback {
        private final Context context;
        /**
         * The scaled bitmap that was handed to the blur; it is shown instead when blurring fails.
         */
        private final Bitmap source;

        BlurListener(Context context, Bitmap source) {
            this.context = context;
            this.source = source;
        }

        @Override
        public void onBlurred(Bitmap blurred) {
            showBackground(blurred);
        }

        @Override
        public void onBlurFailed(String error) {
            showBackground(source);
        }

        private void showBackground(final Bitmap bitmap) {
            // A null bitmap leaves the card background unchanged.
            if (bitmap == null) {
                return;
            }
            // The blur result may arrive off the UI thread, so the background change is posted
            // through the view. The corner radius is 16dp, matching the rounded drawables used
            // elsewhere on the card.
            post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    setBackground(new BitmapDrawable(
                            roundCorners(bitmap, DensityUtils.dip2px(context, 16.0F))));
                }
            });
        }
    }
}
