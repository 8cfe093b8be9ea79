/*
 * Builds an app promotion card in code: a centred vertical stack of icon, one-line title, two-line
 * description, a hidden hint line and a row with star rating, download count and size. Each
 * constructor ends in initView, which creates every child once and adds them in a fixed order. The
 * public setters only fill in or show and hide those existing children. showHint swaps the
 * description for the hint, and the score row can be hidden while still keeping its space.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.ClickJumpNativeView;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.TextComposer;

import java.io.File;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AppCardView extends LinearLayout {

    private ClickJumpNativeView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView hintView;
    private LinearLayout scoreLayout;
    private TextView sizeView;
    private StarRatingView ratingView;
    private TextView downloadCountView;

    /**
     * The title, description and score parameters are the same objects attached to their views, so
     * changing their margins and requesting a new layout moves those views.
     */
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout.LayoutParams scoreParams;
    private LinearLayout.LayoutParams buttonParams;

    public AppCardView(Context context) {
        this(context, null);
    }

    public AppCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors both delegate here, so initView runs once per instance whichever
     * constructor is used.
     */
    public AppCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The icon is a ClickJumpNativeView built with a 16dp value and laid out at 60 by 60dp.
        iconView = new ClickJumpNativeView(context, DensityUtils.dip2px(context, 16f));
        LayoutParams iconParams =
                new LayoutParams(DensityUtils.dip2px(context, 60f), DensityUtils.dip2px(context, 60f));
        iconView.setLayoutParams(iconParams);

        titleView = new TextView(context);
        titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 17f);
        titleView.setLayoutParams(titleParams);
        // The title is capped at 181dp wide on a single line, so a long name is cut with an
        // ellipsis at the end.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181f));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(StringDecoder.decode(new byte[]{}, 157), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 186)));

        descView = new TextView(context);
        descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 10f);
        descView.setLayoutParams(descParams);
        // The text size is given in pixels from a 15dp conversion rather than as a dp unit.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
        descView.setMaxLines(2);
        descView.setMaxWidth(DensityUtils.dip2px(context, 260f));
        descView.setAlpha(0.7f);
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17)));

        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreParams.topMargin = DensityUtils.dip2px(context, 10f);
        scoreLayout.setLayoutParams(scoreParams);

        ratingView = new StarRatingView(context);
        // v and v1 are thin 1 by 8dp divider bars with 8dp on each side. They share one
        // LayoutParams object.
        View v = new View(context);
        View v1 = new View(context);
        LayoutParams emptyViewParams =
                new LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
        emptyViewParams.leftMargin = DensityUtils.dip2px(context, 8f);
        emptyViewParams.rightMargin = DensityUtils.dip2px(context, 8f);
        v.setLayoutParams(emptyViewParams);
        v.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 253)));
        v1.setLayoutParams(emptyViewParams);
        v1.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68)));
        downloadCountView = new TextView(context);
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
        downloadCountView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 76)));
        Drawable drawable =
                BitmapUtils.getDrawable(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 49));
        // If the drawable can't be loaded, the download count shows only text, with no icon after
        // it.
        if (drawable != null) {
            // The drawable's minimum width and intrinsic height are passed through dip2px as if
            // they were dp values, and the result sets its bounds.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()),
                    DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(null, null, drawable, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4f));
        }

        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
        sizeView.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 158)));

        // The row reads: rating, divider, download count, divider, size.
        scoreLayout.addView(ratingView);
        scoreLayout.addView(v);
        scoreLayout.addView(downloadCountView);
        scoreLayout.addView(v1);
        scoreLayout.addView(sizeView);

        buttonParams =
                new LayoutParams(DensityUtils.dip2px(context, 200f), DensityUtils.dip2px(context, 41f));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20f);
        addView(iconView);
        addView(titleView);
        addView(descView);
        // The hint is added between the description and the score row, so when showHint hides the
        // description the hint appears in the same place.
        addHintView();
        addView(scoreLayout);
    }

    /**
     * 添加一个提示的TextView，需要自定义来设置样式
     */
    private void addHintView() {
        // The hint starts GONE, so it takes no space until showHint makes it visible.
        hintView = new TextView(getContext());
        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER;
        textViewParams.topMargin = DensityUtils.dip2px(getContext(), 10f);
        hintView.setLayoutParams(textViewParams);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        hintView.setLines(1);
        hintView.setEllipsize(TextUtils.TruncateAt.END);
        hintView.setTypeface(Typeface.DEFAULT_BOLD);
        hintView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        hintView.setVisibility(GONE);
        addView(hintView, textViewParams);
    }

    public void setDefaultDesc() {
        // Sets the description to the text TextComposer builds from four decoded parts.
        descView.setText(TextComposer.compose(StringDecoder.decode(new byte[]{}, 152),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 202),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 51)));
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    /**
     * The size is divided by 1024 using integer division, then the decoded suffix is added. For
     * example, 5,000,000 shows 4882 and any size under 1024 shows 0.
     */
    public void setAppSize(long size) {
        try {
            sizeView.setText(size / 1024 + StringDecoder.decode(new byte[]{}, 22));
        } catch (Exception e) {
        }
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setDownloadCount(String count) {
        downloadCountView.setText(count);
    }

    public void setIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    public void setIconClick(final ADWidgetClickListener listener) {
        // A null listener leaves the icon's existing click handling unchanged, and so does a null
        // icon.
        if (listener == null || iconView == null) return;
        // The wrapper forwards the clicked view and its AdConfig to the caller's listener.
        iconView.setOnADWidgetClickListener(new ADWidgetClickListener() {
            @Override
            public void onClick(View view, AdConfig adModel) {
                listener.onClick(view, adModel);
            }
        });
    }

    /**
     * Passing false makes the row INVISIBLE rather than GONE, so it keeps its height and the card
     * does not shrink or shift.
     */
    public void setLlScoreState(boolean isVisible) {
        if (isVisible) {
            scoreLayout.setVisibility(VISIBLE);
        } else {
            scoreLayout.setVisibility(INVISIBLE);
        }
    }

    public void setScore(float score) {
        ratingView.setRating(score);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIconData(byte[] iconData, File imgFile) {
        iconView.setImageData(iconData, imgFile);
    }

    /**
     * 显示文本提示
     */
    public void showHint(final SpannableStringBuilder builder) {
        // The description is set to GONE so the hint takes its slot. setDesc only changes the
        // text, so the description stays hidden after this.
        hintView.setText(builder);
        hintView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * 隐藏分数和下载次数
     */
    public void hideScore() {
        // Has the same effect as setLlScoreState(false): the row is hidden but its space is kept.
        scoreLayout.setVisibility(INVISIBLE);
    }
}
