package com.vivo.mobilead.unified.base.view.nativeexpress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdProgressBar;
import com.vivo.mobilead.d.VideoPlayerView;
import com.vivo.mobilead.listener.AdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.style.ViewStyleUtils;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.Connector;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import org.json.JSONObject;

import java.io.File;

/**
 * The frame of a native express ad view: it takes the ad and its parameters, scales its parts to
 * the width that the app asks for, and builds the parts that its subclasses lay out: the material
 * (an image, or a video shown by the media view), the ad's badge, its title, the cover and the
 * close control. The ad counts as shown when its content is loaded and its opening is finished.
 */
public abstract class AdBaseView extends RelativeLayout implements AdListener, Connector {
    protected Context context;
    protected AdModel adModel;
    protected AdParams adParams;
    protected float scale = 1.0f;
    protected ADWidgetClickListener widgetClickListener;
    protected View.OnClickListener closeClickListener;
    protected RelativeLayout closeLayout;
    protected FrameLayout rootLayout;
    protected int clickType;
    protected com.vivo.ad.view.AdBaseView contentContainer;
    protected VideoPlayerView mediaView;
    protected View extraView;
    protected ImageView coverImage;
    private boolean contentLoaded;

    public AdBaseView(Context context) {
        this(context, null, 0);
    }

    public AdBaseView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        rootLayout = new FrameLayout(context);
        addView(rootLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    /** Binds the ad: the parts are scaled to the width that the app asks for, and built. */
    public void bindData(AdModel adModel, AdParams adParams) {
        this.adModel = adModel;
        this.adParams = adParams;
        scale = ViewStyleUtils.getExpressWidthRatio(adParams, context, 0);
        initSizes(adModel, adParams);
    }

    public void initSizes(AdModel adModel, AdParams adParams) {
    }

    /** The smallest width and height of the view, in dp. */
    public abstract int[] getMinSize();

    public abstract int getMaterialContainerWidth();

    public abstract int getMaterialContainerHeight();

    public abstract AdProgressBar createProgressBar(Context context);

    public abstract LinearLayout createDefaultRow(AdModel adModel, AdParams adParams);

    public abstract LinearLayout createStatsRow(AdExtra adExtra);

    public abstract JSONObject getBtnCompntInfo();

    public GradientDrawable makeBackground(float[] cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        if (cornerRadius != null) {
            drawable.setCornerRadii(cornerRadius);
        }
        return drawable;
    }

    /** The ad's badge: its brand on a background with the given corners. */
    public LinearLayout createRoundedRow(AdModel adModel, AdParams adParams, float[] cornerRadius) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        AdProgressBar tag = createProgressBar(context);
        tag.setTagBackground(makeBackground(cornerRadius));
        tag.bindTag(null, adModel.getBrandName(), null, false);
        row.addView(tag);
        return row;
    }

    public View createBadge(AdModel adModel, AdParams adParams) {
        return createDefaultRow(adModel, adParams);
    }

    public String getDownloadCountText(AdExtra adExtra) {
        return adExtra.getDownloadCount();
    }

    /** The container of a video material, which takes clicks on the ad. */
    public com.vivo.ad.view.AdBaseView createClickContainer() {
        return new com.vivo.ad.view.AdBaseView(context);
    }

    /** The container of an image material, which takes clicks on the ad. */
    public com.vivo.ad.view.AdBaseView createImageContainer() {
        return createClickContainer();
    }

    public VideoPlayerView createMediaView() {
        VideoPlayerView view = new VideoPlayerView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return view;
    }

    public ImageView createMaterialImage() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /** The ad's title in at most the given lines. */
    public TextView createTextView(int maxLines, AdModel adModel) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(adModel.getTitle());
        return textView;
    }

    /** The view that shows the material is described by the ad's title. */
    public void bindMaterial(View view, AdModel adModel) {
        view.setContentDescription(adModel.getTitle());
    }

    public void setupMaterial(AdModel adModel) {
        adModel.setRendered(true);
    }

    /** A video ad's cover fills the view behind the card, until loadCover brings it. */
    public void loadMaterial(ViewGroup parent, AdModel adModel, String sourceAppend) {
        coverImage = createMaterialImage();
        parent.addView(coverImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Loads the cover and hands it, or null when it fails, to onCoverLoaded on the main thread. */
    public void loadCover(final String url) {
        ImageLoader.getInstance().load(url, new ImageLoadListener() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                deliverCover(url, bitmap);
            }

            @Override
            public void onFileLoaded(String url, byte[] bytes, File file) {
                deliverCover(url, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }

            @Override
            public void onError(VivoAdError error) {
                deliverCover(url, null);
            }
        });
    }

    private void deliverCover(final String url, final Bitmap bitmap) {
        post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                onCoverLoaded(url, bitmap);
            }
        });
    }

    public void onCoverLoaded(String url, Bitmap bitmap) {
        refreshContent(bitmap != null);
    }

    /** The content is loaded, or failed to: the ad is shown when the opening is finished too. */
    public void refreshContent(boolean loaded) {
        contentLoaded = loaded;
        tryFinishAnimation();
    }

    public void tryFinishAnimation() {
        if (contentLoaded && adModel != null) {
            adModel.setShowTime(System.currentTimeMillis());
        }
    }

    @Override
    public String getAdCoordinate() {
        return ViewUtils.getViewBoundsString(this);
    }

    @Override
    public String getCloseCoordinate() {
        return ViewUtils.getViewBoundsString(closeLayout);
    }

    /** The bounds of the extra line that takes clicks; a subclass adds its button's. */
    @Override
    public String getBtnCoordinate() {
        return ViewUtils.getViewBoundsString(extraView);
    }

    @Override
    public int getCloseAlpha() {
        return ViewUtils.getAlphaPercent(closeLayout);
    }

    @Override
    public String getBtnAlpha() {
        return extraView == null ? "" : String.valueOf(ViewUtils.getAlphaPercent(extraView));
    }

    @Override
    public String getAdAlpha() {
        return ViewUtils.describeParents(this);
    }

    @Override
    public String getAdAreaCover() {
        return ViewUtils.getOverlappingViewsDesc(this);
    }

    @Override
    public String getCloseAreaCover() {
        return ViewUtils.getOverlappingViewsDesc(closeLayout);
    }
}
