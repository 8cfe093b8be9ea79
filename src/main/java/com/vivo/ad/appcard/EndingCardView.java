/*
 * Lays out a white rounded card from top to bottom: app icon, title, a two-line description, a row
 * with score, download count and optional app size, an install button, and, in landscape only, a
 * five-element strip pinned to the bottom. initViews builds every view once and chains them with
 * RelativeLayout BELOW rules, which is why each anchor gets a generated id. The orientation at
 * construction picks the margins, the icon offset and the corner shape. Callers then fill the card
 * through bindAd, the setters and showFiveElementView, and wire clicks with setAdClickListener and
 * setBtnClick. Touch positions captured in onTouchEvent feed the AdConfig built when the card is
 * clicked.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.AdInstallView;
import com.vivo.mobilead.unified.base.view.click.ClickJumpNativeView;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.TextComposer;
import com.vivo.mobilead.util.ViewIdUtils;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class EndingCardView extends RelativeLayout implements S15View {

    private Context mContext;

    /**
     * Icon at the top of the card. The title is placed below it, and it gets its own widget click
     * listener.
     */
    private ClickJumpNativeView iconView;

    private TextView titleView;

    private TextView descView;

    /**
     * Horizontal row holding the score icon, score, a divider, download count, a second divider
     * and app size; the button row is placed below it.
     */
    private LinearLayout scoreLayout;

    private ImageView scoreIcon;

    private TextView scoreText;

    private View scoreDivider;

    private TextView downloadCountView;

    /**
     * Hidden until setAppSize succeeds, together with appSizeView.
     */
    private View downloadDivider;
    private TextView appSizeView;

    private AdInstallView adInstallView;

    /**
     * Row wrapping the install button; setDesc adjusts its top margin.
     */
    private LinearLayout btnLayout;

    /**
     * Kept as a field so setDesc can change topMargin after layout.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;

    private LinearLayout.LayoutParams btnLinearParams;

    /**
     * Overwritten by bindAd, showFiveElementView, setAdClickListener and setBtnText; the
     * five-element checks read it.
     */
    private AdModel adModel;

    /**
     * Created only when the card is built in landscape, otherwise null.
     */
    private EndingCardFiveElementView fiveElementView;

    private String hintText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 6);

    private String defaultText = StringDecoder.decode(new byte[]{}, 200);

    private String tagText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 22);

    /**
     * Last ACTION_UP position relative to this view; the raw pair below is the same point in
     * screen coordinates.
     */
    private int touchX;

    private int touchY;

    private int rawTouchX;

    private int rawTouchY;


    public AdInstallView getAdInstallView() {
        return adInstallView;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return btnLayout;
    }

    public EndingCardFiveElementView getEndingCardFiveElementView() {
        // Returns null in portrait or when AdTypeUtils.shouldShowFiveElements rejects the current
        // model, so callers must handle null.
        if (isLandscape() && AdTypeUtils.shouldShowFiveElements(adModel)) {
            return fiveElementView;
        }
        return null;
    }

    // Remembers where the last touch ended, used when reporting a click on the card.
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The coordinates are recorded before super.onTouchEvent runs, so the click that follows
        // this release already sees the new values.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) motionEvent.getX();
            touchY = (int) motionEvent.getY();
            rawTouchX = (int) motionEvent.getRawX();
            rawTouchY = (int) motionEvent.getRawY();
        }
        return super.onTouchEvent(motionEvent);
    }

    public EndingCardView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        // Orientation is read once here, and every landscape-dependent margin and shape below is
        // fixed from this value.
        boolean isLandscape = isLandscape();
        int dp60 = DensityUtils.dip2px(context, 60.0f);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp60, dp60);
        // Landscape places the icon 50 dp from the top instead of 32 dp.
        iconParams.topMargin = DensityUtils.dip2px(mContext, isLandscape ? 50.0f : 32.0f);
        iconParams.bottomMargin = DensityUtils.dip2px(mContext, 16.0f);
        iconParams.addRule(CENTER_HORIZONTAL);
        iconView = new ClickJumpNativeView(mContext, 14);
        iconView.setId(ViewIdUtils.generateViewId());
        addView(iconView, iconParams);
        int dp28 = DensityUtils.dip2px(mContext, 28.0f);
        int dp43 = DensityUtils.dip2px(mContext, 43.0f);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Title and description share side margins: 43 dp in landscape, 28 dp in portrait.
        titleParams.leftMargin = isLandscape ? dp43 : dp28;
        titleParams.rightMargin = isLandscape ? dp43 : dp28;
        titleParams.bottomMargin = DensityUtils.dip2px(mContext, 13.33f);
        titleParams.addRule(CENTER_HORIZONTAL);
        // BELOW needs the icon's id, which is why that id was generated above.
        titleParams.addRule(BELOW, iconView.getId());
        titleView = new TextView(mContext);
        titleView.setId(ViewIdUtils.generateViewId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams);
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descParams.leftMargin = isLandscape ? dp43 : dp28;
        descParams.rightMargin = isLandscape ? dp43 : dp28;
        descParams.bottomMargin = DensityUtils.dip2px(mContext, 10.0f);
        descParams.addRule(BELOW, titleView.getId());
        descParams.addRule(CENTER_HORIZONTAL);
        descView = new TextView(mContext);
        descView.setId(ViewIdUtils.generateViewId());
        // The text is limited to two lines with 10 px of extra spacing between them, and the rest
        // is ellipsized.
        descView.setMaxLines(2);
        descView.setLineSpacing(10.0f, 1.0f);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, descParams);
        RelativeLayout.LayoutParams scoreParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scoreParams.addRule(CENTER_HORIZONTAL);
        scoreParams.addRule(BELOW, descView.getId());
        scoreLayout = new LinearLayout(mContext);
        scoreLayout.setId(ViewIdUtils.generateViewId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(scoreParams);
        // Loads the score icon bitmap by a fixed name through BitmapUtils.
        Bitmap bitmap = BitmapUtils.loadBitmap(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 82));
        scoreIcon = new ImageView(context);
        int dp11 = DensityUtils.dip2px(context, 11.0f);
        LinearLayout.LayoutParams scoreIconParams = new LinearLayout.LayoutParams(dp11, dp11);
        scoreIcon.setImageBitmap(bitmap);
        scoreLayout.addView(scoreIcon, scoreIconParams);
        scoreText = new TextView(mContext);
        scoreText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 168)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        LinearLayout.LayoutParams scoreTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 1 dp gap between the icon and the score.
        scoreTextParams.setMargins(DensityUtils.dip2px(mContext, 1.0f), 0, 0, 0);
        scoreLayout.addView(scoreText, scoreTextParams);
        int dp8 = DensityUtils.dip2px(mContext, 8.0f);
        int dp6 = DensityUtils.dip2px(mContext, 6.0f);
        scoreDivider = new View(mContext);
        scoreDivider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 87)));
        // Both dividers in this row are 1 dp wide and 8 dp tall, with 6 dp on each side.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 1.0f), dp8);
        dividerParams.setMargins(dp6, 0, dp6, 0);
        scoreLayout.addView(scoreDivider, dividerParams);
        downloadCountView = new TextView(mContext);
        downloadCountView.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        downloadCountView.setLines(1);
        Drawable downloadIcon = BitmapUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 224));
        if (downloadIcon != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set
            // first. When no drawable is found, the count shows without an icon.
            downloadIcon.setBounds(0, 0, DensityUtils.dip2px(mContext, downloadIcon.getMinimumWidth()), DensityUtils.dip2px(mContext, downloadIcon.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(downloadIcon, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 2.0f));
        }
        scoreLayout.addView(downloadCountView);
        downloadDivider = new View(mContext);
        downloadDivider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 102)));
        // This divider and appSizeView start hidden, so the row ends at the download count until
        // setAppSize runs.
        downloadDivider.setVisibility(View.GONE);
        LinearLayout.LayoutParams downloadDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 1.0f), dp8);
        downloadDividerParams.setMargins(dp6, 0, dp6, 0);
        scoreLayout.addView(downloadDivider, downloadDividerParams);
        appSizeView = new TextView(mContext);
        appSizeView.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 238)));
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        appSizeView.setLines(1);
        appSizeView.setVisibility(View.GONE);
        scoreLayout.addView(appSizeView);
        addView(scoreLayout, scoreParams);
        int dp22 = DensityUtils.dip2px(mContext, 22.0f);
        int dp37 = DensityUtils.dip2px(mContext, 37.0f);
        btnLayout = new LinearLayout(mContext);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The button row is 48 dp tall and stretched between the parent's edges, minus 37 dp
        // (landscape) or 22 dp (portrait) margins, with 22 dp left below it.
        btnLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 48.0f));
        btnLayoutParams.addRule(ALIGN_PARENT_LEFT);
        btnLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(BELOW, scoreLayout.getId());
        btnLayoutParams.leftMargin = isLandscape ? dp37 : dp22;
        btnLayoutParams.rightMargin = isLandscape ? dp37 : dp22;
        btnLayoutParams.bottomMargin = dp22;
        // 42 dp is the default gap under the score row; setDesc lowers it to 23 dp when the
        // description wraps.
        btnLayoutParams.topMargin = DensityUtils.dip2px(mContext, 42.0f);
        btnLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        adInstallView = new AdInstallView(mContext);
        adInstallView.setGravity(Gravity.CENTER);
        adInstallView.setId(ViewIdUtils.generateViewId());
        adInstallView.setupDefaultStyle();
        // The install view fills the whole button row.
        btnLayout.addView(adInstallView, btnLinearParams);
        addView(btnLayout, btnLayoutParams);
        if (isLandscape) {
            // In landscape the strip is pinned to the card's bottom with 22 dp margins and stays
            // hidden until showFiveElementView shows it.
            RelativeLayout.LayoutParams endingCardFiveElementViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            endingCardFiveElementViewParams.bottomMargin = dp22;
            endingCardFiveElementViewParams.leftMargin = dp22;
            endingCardFiveElementViewParams.rightMargin = dp22;
            endingCardFiveElementViewParams.addRule(ALIGN_PARENT_LEFT);
            endingCardFiveElementViewParams.addRule(ALIGN_PARENT_RIGHT);
            endingCardFiveElementViewParams.addRule(ALIGN_PARENT_BOTTOM);
            fiveElementView = new EndingCardFiveElementView(mContext);
            addView(fiveElementView, endingCardFiveElementViewParams);
            fiveElementView.setVisibility(View.GONE);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.WHITE);
        // The corner radius is 30 dp. The landscape radii array lists x/y pairs for top-left,
        // top-right, bottom-right and bottom-left, so only the first and last pairs are nonzero.
        int dp30 = DensityUtils.dip2px(context, 30.0f);
        if (isLandscape) {
            // Only the left corners are rounded in landscape.
            gradientDrawable.setCornerRadii(new float[]{(float) dp30, (float) dp30, 0.0f, 0.0f, 0.0f, 0.0f, (float) dp30, (float) dp30});
        } else {
            // In portrait all four corners are rounded.
            gradientDrawable.setCornerRadius((float) dp30);
        }
        setBackground(gradientDrawable);
    }

    private boolean isLandscape() {
        // Reads the current configuration on each call, so checks made after construction follow
        // the present orientation rather than the one the layout was built for.
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void bindAd(AdModel model, String source) {
        adModel = model;
        // Because ^ binds tighter than ?:, the last argument is (true ^ isLandscape()) ? 0 : 2,
        // which gives 0 in portrait and 2 in landscape.
        AdTextUtils.bindAdInfo(mContext, model, titleView, source, adInstallView, this, isLandscape() ? ShapeDrawableUtils.Style.LANDSCAPE : ShapeDrawableUtils.Style.PORTRAIT, true ^ isLandscape() ? 0 : 2);
    }

    public void updateDescText() {
        // Replaces the description with text composed from four fixed strings. Unlike setDesc, it
        // leaves the button row's top margin unchanged.
        descView.setText(TextComposer.compose(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 183), StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 20)));
    }

    public void showFiveElementView(AdModel model, String source) {
        adModel = model;
        // The landscape check matters because fiveElementView exists only when the card was built
        // in landscape.
        if (isLandscape() && AdTypeUtils.shouldShowFiveElements(model)) {
            fiveElementView.bind(model, source);
            fiveElementView.setVisibility(View.VISIBLE);
        }
    }

    public void cacheIcon(byte[] iconData, File file) {
        // Passes the raw icon bytes and the file on to the icon view.
        iconView.setImageData(iconData, file);
    }

    public void setAdClickListener(AdModel model, final ADWidgetClickListener adWidgetClickListener) {
        adModel = model;
        // The icon gets the listener only when both the listener and the icon view exist.
        if (!(adWidgetClickListener == null || iconView == null)) {
            iconView.setOnADWidgetClickListener(adWidgetClickListener);
        }
        // The card listener is installed even when adWidgetClickListener is null, in which case
        // card clicks do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adWidgetClickListener != null) {
                    AdConfig adConfig = new AdConfig();
                    // If building or reporting the config throws, the error is dropped and the
                    // listener still receives an AdConfig: the empty default when create itself
                    // failed.
                    try {
                        adConfig = AdConfig.create(rawTouchX, rawTouchY, touchX, touchY, false, com.vivo.mobilead.model.click.ClickSource.CLICK).setClickArea(NativeManager.getInstance().getArea(v)).setHandlerJump(NativeManager.getInstance().handlerJump(v));
                        ClickReporter.report(v, adConfig);
                    } catch (Throwable th) {
                    }
                    adWidgetClickListener.onClick(v, adConfig);
                }
            }
        });
        // Same guard as showFiveElementView, since the strip exists only in landscape.
        if (isLandscape() && AdTypeUtils.shouldShowFiveElements(adModel)) {
            fiveElementView.setOnADWidgetClickListener(adWidgetClickListener);
        }
    }

    public void setIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
        // Line count is known only after layout, so the margin is set from a one-shot global
        // layout listener that removes itself after the first pass. Each setDesc call registers a
        // new listener.
        descView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The nested ternaries reduce to 23 dp for more than one line and 42 dp otherwise.
                // For example, 2 lines maps to 1 and gives 23 dp, while 1 line maps to 0 and 0
                // lines maps to -1, both giving 42 dp.
                btnLayoutParams.topMargin = DensityUtils.dip2px(mContext, (float) ((descView.getLineCount() > 1 ? 1 : (descView.getLineCount() == 1 ? 0 : -1)) > 0 ? 23 : 42));
                btnLayout.setLayoutParams(btnLayoutParams);
                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Hidden means GONE rather than INVISIBLE, so the score row takes no space and the button row
     * moves up under the description.
     */
    public void setScoreState(boolean visible) {
        LinearLayout linearLayout = scoreLayout;
        int visibility = View.GONE;
        if (visible) {
            visibility = View.VISIBLE;
        }
        linearLayout.setVisibility(visibility);
    }

    public void setScore(float score) {
        // Shown as String.valueOf gives it; for example, 4.5f becomes "4.5" and 4f becomes "4.0".
        scoreText.setText(String.valueOf(score));
    }

    public void setDownloadCount(String downloadCount) {
        downloadCountView.setText(downloadCount);
    }

    public void setAppSize(long sizeBytes) {
        try {
            // Integer division drops the remainder, so 5,000,000 gives 4882, followed by a fixed
            // suffix. The size and its divider become visible only if this succeeds; any exception
            // leaves both as they were.
            appSizeView.setText((sizeBytes / 1024) + StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));
            appSizeView.setVisibility(View.VISIBLE);
            downloadDivider.setVisibility(View.VISIBLE);
        } catch (Exception unused) {
        }
    }

    public void setBtnClick(ADWidgetClickListener listener) {
        // The install button gets its own listener, separate from the one setAdClickListener puts
        // on the card.
        adInstallView.setOnADWidgetClickListener(listener);
    }

    public void setBtnText(AdModel model) {
        adModel = model;
        // Also replaces the stored model used by the five-element checks.
        adInstallView.setText(model);
    }

    /**
     * Static accessors over private state, including the button layout and the touch coordinates
     * recorded in onTouchEvent.
     */
    public static RelativeLayout.LayoutParams btnLayoutParamsOf(EndingCardView endingCardView) {
        return endingCardView.btnLayoutParams;
    }

    public static Context contextOf(EndingCardView endingCardView) {
        return endingCardView.mContext;
    }

    public static TextView textOf(EndingCardView endingCardView) {
        return endingCardView.descView;
    }

    public static LinearLayout btnLayoutOf(EndingCardView endingCardView) {
        return endingCardView.btnLayout;
    }

    public static int rawTouchXOf(EndingCardView endingCardView) {
        return endingCardView.rawTouchX;
    }

    public static int rawTouchYOf(EndingCardView endingCardView) {
        return endingCardView.rawTouchY;
    }

    public static int touchXOf(EndingCardView endingCardView) {
        return endingCardView.touchX;
    }

    public static int touchYOf(EndingCardView endingCardView) {
        return endingCardView.touchY;
    }
}
