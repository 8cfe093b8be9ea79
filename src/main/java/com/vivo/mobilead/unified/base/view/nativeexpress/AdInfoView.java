/*
 * Builds the shared parts of native-express ad cards on top of AdBaseView: a horizontal info row
 * with an optional close button, a row of app details followed by underlined links that open a
 * ReasonDialog, a rating, download-count and size stats row, and async image loading into an
 * AdImageView. initSizes fills class-wide static pixel sizes from the current scale. Until it
 * runs, padding4, padding6 and the sizeN fields read 0; because they are static, the latest call
 * sets them for every instance. Each link click stores a dialog type and then opens the dialog
 * through the static helpers, so show receives the type picked by that click. The btn* overrides
 * add this view's btnInfo alpha, bounds and JSON to what the base class reports.
 */
package com.vivo.mobilead.unified.base.view.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdContainer;
import com.vivo.ad.view.AdImageView;
import com.vivo.ad.view.AdProgressBar;
import com.vivo.ad.view.ReasonDialog;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.click.ConditionalAdClickView;
import com.vivo.mobilead.unified.base.view.click.SimpleClickAdView;
import com.vivo.mobilead.unified.base.view.click.SimpleClickHitView;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public abstract class AdInfoView extends AdBaseView {
    // Scaled dimensions, filled in by initSizes
    public static int padding4 = 0;
    public static int padding5 = 0;
    public static int padding6 = 0;
    public static int smallPadding3 = 0;

    public static int size10 = 0;
    public static int size12 = 0;
    public static int size13 = 0;
    public static int size144 = 0;
    public static int size212 = 0;
    public static int size37 = 0;
    public static int size44 = 0;
    public static int size50 = 0;
    public static int size53 = 0;
    public static int size60 = 0;
    public static int size66 = 0;
    public static int size71 = 0;
    public static int size8 = 0;
    public static int size783 = 0;
    public static int size98 = 0;
    public static int size100 = 0;
    public static int size8Point67 = 0;
    /**
     * Button view read by getBtnAlpha, getBtnCoordinate and getBtnCompntInfo when they build their
     * reports.
     */
    public ConditionalAdClickView btnInfo;
    /**
     * Page index passed to ReasonDialog.show; the three link handlers in createLinkRow set it to
     * 0, 1 or 2 just before opening the dialog.
     */
    private int dialogType;
    /**
     * Holds the most recent dialog; showDialog builds a new instance on every call and stores it
     * here.
     */
    private ReasonDialog dislikeDialog;

    public AdInfoView(Context context) {
        super(context);
    }

    public AdInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Static setter used by the anonymous click listeners; it returns the value it stored.
     */
    public static int setDialogType(AdInfoView adInfoView, int type) {
        adInfoView.dialogType = type;
        return type;
    }

    /**
     * Opens the reason dialog for the current adModel with the page chosen by dialogType. It
     * returns early when there is no model, or when the host is a finishing Activity, so no dialog
     * window is attached to an Activity that is going away.
     */
    private void showDialog() {
        if (this.adModel == null) {
            return;
        }
        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        // adParams may be null, and an empty source string is passed in that case.
        this.dislikeDialog = new ReasonDialog(getContext(), this.adModel, this.adParams == null ? "" : this.adParams.getSourceAppend());
        if (!this.dislikeDialog.isShowing()) {
            // Exceptions from show are logged and not rethrown, so a failing dialog does not
            // propagate out of the link's click handler.
            try {
                this.dislikeDialog.show(this.dialogType);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    /**
     * Static entry used by the link listeners; the caller must set dialogType first, because
     * showDialog reads it.
     */
    public static void triggerDialog(AdInfoView adInfoView) {
        adInfoView.showDialog();
    }

    /**
     * Passes null radii, so createCardRow takes the createDefaultRow branch, which uses 4dp
     * corners.
     */
    public LinearLayout createAdLayout(AdModel adModel, AdParams adParams, boolean isLand) {
        return createCardRow(adModel, adParams, isLand, null);
    }

    /**
     * Wraps one inner row, fixed at 15dp tall and centered, in a vertical-centered horizontal
     * layout. Null or empty radii choose the default rounded row; otherwise the given radii are
     * used as they are.
     */
    public LinearLayout createCardRow(AdModel adModel, AdParams adParams, boolean isLand, float[] cornerRadii) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(this.context, 15.0f));
        layoutParams.gravity = Gravity.CENTER;
        if (cornerRadii == null || cornerRadii.length == 0) {
            linearLayout.addView(createDefaultRow(adModel, adParams), layoutParams);
        } else {
            linearLayout.addView(createRoundedRow(adModel, adParams, cornerRadii), layoutParams);
        }
        // Only the landscape layout gets a close button at the row's end. Margins scale with
        // this.scale: at scale 1.5 they are dip2px of 10.5dp on the left and 20.5dp on the right.
        if (isLand) {
            int closeLeftMargin = DensityUtils.dip2px(getContext(), this.scale * 7.0f);
            int closeRightMargin = DensityUtils.dip2px(getContext(), this.scale * 13.67f);
            // createCloseButton also stores the new layout in closeLayout, so that field now
            // points at this row's button.
            RelativeLayout closeButton = createCloseButton(true);
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            closeParams.setMargins(closeLeftMargin, 0, closeRightMargin, 0);
            linearLayout.addView(closeButton, closeParams);
        }
        return linearLayout;
    }

    @Override
    public GradientDrawable makeBackground(float[] cornerRadii) {
        // Keeps the base class's shape and radii and only replaces the fill with a decoded color
        // string; Color.parseColor throws IllegalArgumentException if that string is not a valid
        // color.
        GradientDrawable drawable = super.makeBackground(cornerRadii);
        drawable.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[0], 194)));
        return drawable;
    }

    @Override
    public AdProgressBar createProgressBar(Context context) {
        // Uses getContext() and not the context parameter; the label is white, 10 times scale in
        // size, with 4 times scale dp of horizontal padding.
        AdProgressBar adProgressBar = new AdProgressBar(getContext());
        adProgressBar.setTextStyle((int) (this.scale * 10.0f), Color.WHITE);
        int padding = DensityUtils.dip2px(getContext(), this.scale * 4.0f);
        adProgressBar.setPadding(padding, 0, padding, 0);
        return adProgressBar;
    }

    // App info labels followed by three underlined links that open the reason dialog
    public LinearLayout createLinkRow(final AdModel adModel, boolean useHitView, final String source, int developerMaxWidth, int versionMaxWidth, int textColor, boolean withShadow) {
        // Returns null when there is no model or extra, so callers must handle a missing row.
        if (adModel == null || adModel.getAdExtra() == null) {
            return null;
        }
        // The flag selects which AdContainer click subclass hosts the row; either one receives
        // widgetClickListener near the end of this method.
        AdContainer linkRow = useHitView ? new SimpleClickHitView(this.context) : new SimpleClickAdView(this.context);
        linkRow.setOrientation(LinearLayout.HORIZONTAL);
        final AdExtra adExtra = adModel.getAdExtra();
        // One params object is reused for every divider: 0.5dp wide, 10 times scale dp tall, with
        // padding4 on each side. Editing it would change all the dividers at once.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dividerParams.height = DensityUtils.dip2px(this.context, this.scale * 10.0f);
        dividerParams.width = DensityUtils.dip2px(this.context, 0.5f);
        // padding4 is still 0 if initSizes has not run, and the dividers then sit flush against
        // the labels.
        dividerParams.rightMargin = padding4;
        dividerParams.leftMargin = padding4;
        // Truncated to int before use: at scale 1.5, 13.5 becomes 13dp.
        int textSizeDp = (int) (this.scale * 9.0f);
        // The developer label and its divider are added only when the developer text is non-empty;
        // long names end in an ellipsis at developerMaxWidth.
        if (!TextUtils.isEmpty(adExtra.getDeveloper())) {
            TextView developerText = new TextView(this.context);
            developerText.setIncludeFontPadding(false);
            developerText.setSingleLine();
            developerText.setEllipsize(TextUtils.TruncateAt.END);
            developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) textSizeDp);
            developerText.setTextColor(textColor);
            developerText.setMaxWidth(developerMaxWidth);
            developerText.setText(adExtra.getDeveloper());
            linkRow.addView(developerText);
            if (withShadow) {
                // Draws a shadow with a 4px blur and a 4px downward offset; every label in this
                // row uses the same color literal.
                developerText.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
            }
            View developerDivider = new View(this.context);
            developerDivider.setBackgroundColor(textColor);
            linkRow.addView(developerDivider, dividerParams);
        }
        // The version label is added only when a version name exists, and its text is a decoded
        // prefix followed by that name.
        if (!TextUtils.isEmpty(adExtra.getVersionName())) {
            TextView versionText = new TextView(this.context);
            versionText.setIncludeFontPadding(false);
            versionText.setSingleLine();
            versionText.setEllipsize(TextUtils.TruncateAt.END);
            versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) textSizeDp);
            versionText.setTextColor(textColor);
            versionText.setMaxWidth(versionMaxWidth);
            versionText.setText(StringDecryptor.decodeAndDecrypt(new byte[0], 255) + adExtra.getVersionName());
            linkRow.addView(versionText);
            if (withShadow) {
                versionText.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
            }
            View versionDivider = new View(this.context);
            versionDivider.setBackgroundColor(textColor);
            linkRow.addView(versionDivider, dividerParams);
        }
        // The three links are always added, whether or not the developer and version labels are
        // present. Each one sets its page index, reports the click with the model and source, and
        // then opens the dialog. That order matters because showDialog reads dialogType.
        TextView firstPageLink = new TextView(this.context);
        firstPageLink.setIncludeFontPadding(false);
        firstPageLink.setSingleLine();
        firstPageLink.setEllipsize(TextUtils.TruncateAt.END);
        firstPageLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) textSizeDp);
        firstPageLink.setTextColor(textColor);
        firstPageLink.setText(StringDecoder.decode(new byte[0], 128));
        // ORing in the flag adds an underline and keeps the paint's existing flags.
        firstPageLink.setPaintFlags(firstPageLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        firstPageLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfoView.setDialogType(AdInfoView.this, 0);
                ErrorReporter.reportFiveElementClick(adModel, source);
                AdInfoView.triggerDialog(AdInfoView.this);
            }
        });
        linkRow.addView(firstPageLink);
        View firstPageDivider = new View(this.context);
        firstPageDivider.setBackgroundColor(textColor);
        linkRow.addView(firstPageDivider, dividerParams);
        TextView secondPageLink = new TextView(this.context);
        secondPageLink.setIncludeFontPadding(false);
        secondPageLink.setSingleLine();
        secondPageLink.setEllipsize(TextUtils.TruncateAt.END);
        secondPageLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) textSizeDp);
        secondPageLink.setTextColor(textColor);
        secondPageLink.setText(StringDecoder.decode(new byte[0], 195));
        secondPageLink.setPaintFlags(secondPageLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        secondPageLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfoView.setDialogType(AdInfoView.this, 1);
                ErrorReporter.reportFiveElementClick(adModel, source);
                AdInfoView.triggerDialog(AdInfoView.this);
            }
        });
        linkRow.addView(secondPageLink);
        View secondPageDivider = new View(this.context);
        secondPageDivider.setBackgroundColor(textColor);
        linkRow.addView(secondPageDivider, dividerParams);
        TextView thirdPageLink = new TextView(this.context);
        thirdPageLink.setIncludeFontPadding(false);
        thirdPageLink.setSingleLine();
        thirdPageLink.setEllipsize(TextUtils.TruncateAt.END);
        thirdPageLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) textSizeDp);
        thirdPageLink.setTextColor(textColor);
        thirdPageLink.setText(StringDecoder.decode(new byte[0], 89));
        thirdPageLink.setPaintFlags(thirdPageLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        thirdPageLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfoView.setDialogType(AdInfoView.this, 2);
                ErrorReporter.reportFiveElementClick(adModel, source);
                AdInfoView.triggerDialog(AdInfoView.this);
            }
        });
        linkRow.addView(thirdPageLink);
        // Row-level widget clicks go to the shared widgetClickListener, separate from the per-link
        // dialog listeners.
        linkRow.setOnADWidgetClickListener(this.widgetClickListener);
        // The developer and version labels get their shadows as they are built, and the three
        // links get theirs here once the listeners are set.
        if (withShadow) {
            thirdPageLink.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
            secondPageLink.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
            firstPageLink.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
        }
        return linkRow;
    }

    /**
     * inRow true gives 2dp padding, a 4dp rounded decoded-color background and an 11.3dp icon;
     * false gives 6dp padding, no background, an 8dp icon and a different decoded icon name. Each
     * call replaces closeLayout.
     */
    public RelativeLayout createCloseButton(boolean inRow) {
        int padding = DensityUtils.dip2px(getContext(), inRow ? 2.0f : 6.0f);
        this.closeLayout = new RelativeLayout(getContext());
        if (inRow) {
            float cornerRadius = (float) DensityUtils.dip2px(getContext(), 4.0f);
            // setCornerRadii takes eight values, an x and y radius for each corner in the order
            // top-left, top-right, bottom-right, bottom-left.
            float[] cornerRadii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[0], 15)));
            gradientDrawable.setCornerRadii(cornerRadii);
            this.closeLayout.setBackgroundDrawable(gradientDrawable);
        }
        this.closeLayout.setPadding(padding, padding, padding, padding);
        // Sets a decoded content description so accessibility services can announce the button.
        this.closeLayout.setContentDescription(StringDecoder.decode(new byte[0], 18));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(BitmapUtils.getDrawable(getContext(), inRow ? StringDecryptor.decodeAndDecrypt(new byte[0], 245) : StringDecryptor.decodeAndDecrypt(new byte[0], 64)));
        int iconSize = DensityUtils.dip2px(getContext(), inRow ? 11.3f : 8.0f);
        this.closeLayout.addView(imageView, new RelativeLayout.LayoutParams(iconSize, iconSize));
        // closeClickListener is read when the button is clicked, not when it is created, so a
        // listener assigned later is still used.
        this.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfoView.this.closeClickListener.onClick(view);
            }
        });
        return this.closeLayout;
    }

    /**
     * Picks a display name in priority order: the app ad's own name, then the linked app's name,
     * then the source's name. It returns "" when the model is null or none of these apply.
     */
    public String getBrandName(AdModel adModel) {
        if (adModel != null) {
            if (adModel.isAppAd()) {
                return adModel.getAdExtra().getName();
            }
            if (adModel.getLinkedAppInfo() != null) {
                return adModel.getLinkedAppInfo().getName();
            }
            if (adModel.getSourceInfo() != null) {
                return adModel.getSourceInfo().getName();
            }
        }
        return "";
    }

    @Override
    public String getBtnAlpha() {
        String btnAlpha = super.getBtnAlpha();
        if (StringDecryptor.decodeAndDecrypt(new byte[0], 134).equals(btnAlpha) || TextUtils.isEmpty(btnAlpha)) {
            return String.valueOf(ViewUtils.getAlphaPercent(this.btnInfo));
        }
        return btnAlpha + StringDecryptor.decodeAndDecrypt(new byte[0], 73) + ViewUtils.getAlphaPercent(this.btnInfo);
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        return ViewUtils.viewToJson(this.btnInfo);
    }

    @Override
    public String getBtnCoordinate() {
        String btnCoordinate = super.getBtnCoordinate();
        if (TextUtils.isEmpty(btnCoordinate)) {
            return ViewUtils.getViewBoundsString(this.btnInfo);
        }
        return btnCoordinate + StringDecryptor.decodeAndDecrypt(new byte[0], 248) + ViewUtils.getViewBoundsString(this.btnInfo);
    }

    @Override
    public LinearLayout createStatsRow(AdExtra adExtra) {
        if (adExtra == null) {
            return null;
        }
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        if (this.adModel.isShowStats() && adExtra != null) {
            Bitmap bitmap = BitmapUtils.loadBitmap(this.context, StringDecryptor.decodeAndDecrypt(new byte[0], 27));
            ImageView scoreIcon = new ImageView(this.context);
            int iconSize = DensityUtils.dip2px(this.context, this.scale * 9.0f);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            scoreIcon.setImageBitmap(bitmap);
            linearLayout.addView(scoreIcon, iconParams);
            TextView scoreText = new TextView(getContext());
            scoreText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[0], 246)));
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * this.scale);
            // Rounds to one decimal: a score of 4.26 gives Math.round(42.6) = 43, then 4.3.
            scoreText.setText(String.valueOf(((float) Math.round(adExtra.getScore() * 10.0f)) / 10.0f));
            LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            scoreParams.setMargins(DensityUtils.dip2px(getContext(), this.scale * 1.0f), 0, 0, 0);
            linearLayout.addView(scoreText, scoreParams);
            View scoreDivider = new View(getContext());
            scoreDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[0], 29)));
            // Thin 1dp divider, padding6 tall, with padding6 on each side; the divider after the
            // download count uses the same size.
            LinearLayout.LayoutParams scoreDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1.0f), padding6);
            scoreDividerParams.setMargins(padding6, 0, padding6, 0);
            linearLayout.addView(scoreDivider, scoreDividerParams);
            TextView downloadCountText = new TextView(getContext());
            downloadCountText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[0], 165)));
            downloadCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * this.scale);
            downloadCountText.setText(getDownloadCountText(adExtra));
            downloadCountText.setLines(1);
            Drawable drawable = BitmapUtils.getDrawable(this.context, StringDecryptor.decodeAndDecrypt(new byte[0], 86));
            // setCompoundDrawables draws nothing without explicit bounds, unlike the
            // WithIntrinsicBounds variant. Here the bounds are the drawable's minimum width and
            // intrinsic height, each passed through dip2px.
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtils.dip2px(getContext(), (float) drawable.getMinimumWidth()), DensityUtils.dip2px(getContext(), (float) drawable.getIntrinsicHeight()));
                downloadCountText.setCompoundDrawables(drawable, null, null, null);
                downloadCountText.setCompoundDrawablePadding(padding4);
            }
            linearLayout.addView(downloadCountText);
            View downloadCountDivider = new View(getContext());
            downloadCountDivider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[0], 127)));
            LinearLayout.LayoutParams downloadCountDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1.0f), padding6);
            downloadCountDividerParams.setMargins(padding6, 0, padding6, 0);
            linearLayout.addView(downloadCountDivider, downloadCountDividerParams);
        }
        TextView sizeText = new TextView(this.context);
        sizeText.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[0], 219)));
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.scale * 10.0f);
        // Integer division by 1024 drops the remainder: a size of 5,300,000 becomes 5175, followed
        // by a decoded suffix.
        sizeText.setText((adExtra.getSize() / 1024L) + StringDecoder.decode(new byte[0], 74));
        sizeText.setLines(1);
        linearLayout.addView(sizeText);
        return linearLayout;
    }

    @Override
    public LinearLayout createDefaultRow(AdModel adModel, AdParams adParams) {
        float cornerRadius = (float) DensityUtils.dip2px(getContext(), 4.0f);
        return createRoundedRow(adModel, adParams, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
    }

    /**
     * Loads the URL through the shared ImageLoader. A bitmap result is set as the image, and a
     * file result is treated as GIF data after a decoded overlay color is applied. Errors are
     * ignored and leave the view unchanged.
     */
    public void loadImageInto(final AdImageView adImageView, String url) {
        ImageLoader.getInstance().load(url, new ImageLoadListener() {
            @Override
            public void onBitmapLoaded(String url, final Bitmap bitmap) {
                // View.post runs the update on this view's UI thread, whatever thread delivered
                // the callback; SafeRunnable wraps the body.
                AdInfoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        ImageView imageView = adImageView;
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onFileLoaded(final String url, final byte[] gifData, final File file) {
                AdInfoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        AdImageView gifView = adImageView;
                        if (gifView != null) {
                            // The overlay color is set before setGifData, so the data arrives on a
                            // view that is already configured.
                            gifView.setGifRoundWithOverlayColor(Color.parseColor(StringDecoder.decode(new byte[0], 119)));
                            adImageView.setGifData(gifData, file);
                        }
                    }
                });
            }

            @Override
            public void onError(VivoAdError error) {
            }
        });
    }

    @Override
    public void initSizes(AdModel adModel, AdParams adParams) {
        smallPadding3 = DensityUtils.dip2px(this.context, this.scale * 3.0f);
        padding4 = DensityUtils.dip2px(this.context, this.scale * 4.0f);
        padding5 = DensityUtils.dip2px(this.context, this.scale * 5.0f);
        padding6 = DensityUtils.dip2px(this.context, this.scale * 6.0f);
        size8 = DensityUtils.dip2px(this.context, this.scale * 8.0f);
        size8Point67 = DensityUtils.dip2px(this.context, this.scale * 8.67f);
        size10 = DensityUtils.dip2px(this.context, this.scale * 10.0f);
        size12 = DensityUtils.dip2px(this.context, this.scale * 12.0f);
        size13 = DensityUtils.dip2px(this.context, this.scale * 13.0f);
        DensityUtils.dip2px(this.context, this.scale * 16.0f);
        size37 = DensityUtils.dip2px(this.context, this.scale * 37.0f);
        size44 = DensityUtils.dip2px(this.context, this.scale * 44.0f);
        size50 = DensityUtils.dip2px(this.context, this.scale * 50.0f);
        size53 = DensityUtils.dip2px(this.context, this.scale * 53.0f);
        size60 = DensityUtils.dip2px(this.context, this.scale * 60.0f);
        size66 = DensityUtils.dip2px(this.context, this.scale * 66.0f);
        size71 = DensityUtils.dip2px(this.context, this.scale * 71.0f);
        size98 = DensityUtils.dip2px(this.context, this.scale * 98.0f);
        size100 = DensityUtils.dip2px(this.context, this.scale * 100.0f);
        size144 = DensityUtils.dip2px(this.context, this.scale * 144.0f);
        size212 = DensityUtils.dip2px(this.context, this.scale * 212.0f);
        size783 = DensityUtils.dip2px(this.context, this.scale * 783.0f);
    }
}
