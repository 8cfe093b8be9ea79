package com.vivo.mobilead.unified.base.view.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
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
    public ConditionalAdClickView btnInfo;
    private int dialogType;
    private ReasonDialog dislikeDialog;

    public AdInfoView(Context context) {
        super(context);
    }

    public AdInfoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public static int setDialogType(AdInfoView adInfoView, int i) {
        adInfoView.dialogType = i;
        return i;
    }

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
        this.dislikeDialog = new ReasonDialog(getContext(), this.adModel, this.adParams == null ? "" : this.adParams.getSourceAppend());
        if (!this.dislikeDialog.isShowing()) {
            try {
                this.dislikeDialog.show(this.dialogType);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    public static void triggerDialog(AdInfoView adInfoView) {
        adInfoView.showDialog();
    }

    public LinearLayout createAdLayout(AdModel adModel, AdParams adParams, boolean isLand) {
        return createCardRow(adModel, adParams, isLand, null);
    }

    public LinearLayout createCardRow(AdModel adModel, AdParams adParams, boolean isLand, float[] fArr) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, DensityUtils.dip2px(this.context, 15.0f));
        layoutParams.gravity = 17;
        if (fArr == null || fArr.length == 0) {
            linearLayout.addView(createDefaultRow(adModel, adParams), layoutParams);
        } else {
            linearLayout.addView(createRoundedRow(adModel, adParams, fArr), layoutParams);
        }
        if (isLand) {
            int dip2px2 = DensityUtils.dip2px(getContext(), this.scale * 7.0f);
            int dip2px3 = DensityUtils.dip2px(getContext(), this.scale * 13.67f);
            RelativeLayout createCloseButton = createCloseButton(true);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.setMargins(dip2px2, 0, dip2px3, 0);
            linearLayout.addView(createCloseButton, layoutParams2);
        }
        return linearLayout;
    }

    @Override
    public GradientDrawable makeBackground(float[] fArr) {
        GradientDrawable drawable = super.makeBackground(fArr);
        drawable.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[0], 194)));
        return drawable;
    }

    @Override
    public AdProgressBar createProgressBar(Context context) {
        AdProgressBar adProgressBar = new AdProgressBar(getContext());
        adProgressBar.setTextStyle((int) (this.scale * 10.0f), -1);
        int dip2px = DensityUtils.dip2px(getContext(), this.scale * 4.0f);
        adProgressBar.setPadding(dip2px, 0, dip2px, 0);
        return adProgressBar;
    }

    // App info labels followed by three underlined links that open the reason dialog
    public LinearLayout createLinkRow(final AdModel adModel, boolean z, final String str, int i, int i2, int i3, boolean z2) {
        if (adModel == null || adModel.getAdExtra() == null) {
            return null;
        }
        AdContainer simpleClickAdView = z ? new SimpleClickHitView(this.context) : new SimpleClickAdView(this.context);
        simpleClickAdView.setOrientation(LinearLayout.HORIZONTAL);
        final AdExtra adExtra = adModel.getAdExtra();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.height = DensityUtils.dip2px(this.context, this.scale * 10.0f);
        layoutParams.width = DensityUtils.dip2px(this.context, 0.5f);
        layoutParams.rightMargin = padding4;
        layoutParams.leftMargin = padding4;
        int i4 = (int) (this.scale * 9.0f);
        if (!TextUtils.isEmpty(adExtra.getDeveloper())) {
            TextView textView = new TextView(this.context);
            textView.setIncludeFontPadding(false);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(1, (float) i4);
            textView.setTextColor(i3);
            textView.setMaxWidth(i);
            textView.setText(adExtra.getDeveloper());
            simpleClickAdView.addView(textView);
            if (z2) {
                textView.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
            }
            View view = new View(this.context);
            view.setBackgroundColor(i3);
            simpleClickAdView.addView(view, layoutParams);
        }
        if (!TextUtils.isEmpty(adExtra.getVersionName())) {
            TextView textView2 = new TextView(this.context);
            textView2.setIncludeFontPadding(false);
            textView2.setSingleLine();
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setTextSize(1, (float) i4);
            textView2.setTextColor(i3);
            textView2.setMaxWidth(i2);
            textView2.setText(StringDecryptor.decodeAndDecrypt(new byte[0], 255) + adExtra.getVersionName());
            simpleClickAdView.addView(textView2);
            if (z2) {
                textView2.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
            }
            View view2 = new View(this.context);
            view2.setBackgroundColor(i3);
            simpleClickAdView.addView(view2, layoutParams);
        }
        TextView textView3 = new TextView(this.context);
        textView3.setIncludeFontPadding(false);
        textView3.setSingleLine();
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        textView3.setTextSize(1, (float) i4);
        textView3.setTextColor(i3);
        textView3.setText(StringDecoder.decode(new byte[0], 128));
        textView3.setPaintFlags(textView3.getPaintFlags() | 8);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfoView.setDialogType(AdInfoView.this, 0);
                ErrorReporter.reportFiveElementClick(adModel, str);
                AdInfoView.triggerDialog(AdInfoView.this);
            }
        });
        simpleClickAdView.addView(textView3);
        View view3 = new View(this.context);
        view3.setBackgroundColor(i3);
        simpleClickAdView.addView(view3, layoutParams);
        TextView textView4 = new TextView(this.context);
        textView4.setIncludeFontPadding(false);
        textView4.setSingleLine();
        textView4.setEllipsize(TextUtils.TruncateAt.END);
        textView4.setTextSize(1, (float) i4);
        textView4.setTextColor(i3);
        textView4.setText(StringDecoder.decode(new byte[0], 195));
        textView4.setPaintFlags(textView4.getPaintFlags() | 8);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfoView.setDialogType(AdInfoView.this, 1);
                ErrorReporter.reportFiveElementClick(adModel, str);
                AdInfoView.triggerDialog(AdInfoView.this);
            }
        });
        simpleClickAdView.addView(textView4);
        View view4 = new View(this.context);
        view4.setBackgroundColor(i3);
        simpleClickAdView.addView(view4, layoutParams);
        TextView textView5 = new TextView(this.context);
        textView5.setIncludeFontPadding(false);
        textView5.setSingleLine();
        textView5.setEllipsize(TextUtils.TruncateAt.END);
        textView5.setTextSize(1, (float) i4);
        textView5.setTextColor(i3);
        textView5.setText(StringDecoder.decode(new byte[0], 89));
        textView5.setPaintFlags(textView5.getPaintFlags() | 8);
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfoView.setDialogType(AdInfoView.this, 2);
                ErrorReporter.reportFiveElementClick(adModel, str);
                AdInfoView.triggerDialog(AdInfoView.this);
            }
        });
        simpleClickAdView.addView(textView5);
        simpleClickAdView.setOnADWidgetClickListener(this.widgetClickListener);
        if (z2) {
            textView5.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
            textView4.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
            textView3.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
        }
        return simpleClickAdView;
    }

    public RelativeLayout createCloseButton(boolean z) {
        int dip2px = DensityUtils.dip2px(getContext(), z ? 2.0f : 6.0f);
        this.closeLayout = new RelativeLayout(getContext());
        if (z) {
            float dip2px2 = (float) DensityUtils.dip2px(getContext(), 4.0f);
            float[] fArr = {dip2px2, dip2px2, dip2px2, dip2px2, dip2px2, dip2px2, dip2px2, dip2px2};
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[0], 15)));
            gradientDrawable.setCornerRadii(fArr);
            this.closeLayout.setBackgroundDrawable(gradientDrawable);
        }
        this.closeLayout.setPadding(dip2px, dip2px, dip2px, dip2px);
        this.closeLayout.setContentDescription(StringDecoder.decode(new byte[0], 18));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(BitmapUtils.getDrawable(getContext(), z ? StringDecryptor.decodeAndDecrypt(new byte[0], 245) : StringDecryptor.decodeAndDecrypt(new byte[0], 64)));
        int dp2px = DensityUtils.dip2px(getContext(), z ? 11.3f : 8.0f);
        this.closeLayout.addView(imageView, new RelativeLayout.LayoutParams(dp2px, dp2px));
        this.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfoView.this.closeClickListener.onClick(view);
            }
        });
        return this.closeLayout;
    }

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
        linearLayout.setGravity(16);
        if (this.adModel.isShowStats() && adExtra != null) {
            Bitmap bitmap = BitmapUtils.loadBitmap(this.context, StringDecryptor.decodeAndDecrypt(new byte[0], 27));
            ImageView imageView2 = new ImageView(this.context);
            int dp2px = DensityUtils.dip2px(this.context, this.scale * 9.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px, dp2px);
            imageView2.setImageBitmap(bitmap);
            linearLayout.addView(imageView2, layoutParams);
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[0], 246)));
            textView.setTextSize(1, 10.0f * this.scale);
            textView.setText(String.valueOf(((float) Math.round(adExtra.getScore() * 10.0f)) / 10.0f));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.setMargins(DensityUtils.dip2px(getContext(), this.scale * 1.0f), 0, 0, 0);
            linearLayout.addView(textView, layoutParams2);
            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[0], 29)));
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1.0f), padding6);
            layoutParams3.setMargins(padding6, 0, padding6, 0);
            linearLayout.addView(view, layoutParams3);
            TextView textView2 = new TextView(getContext());
            textView2.setTextColor(Color.parseColor(StringDecoder.decode(new byte[0], 165)));
            textView2.setTextSize(1, 10.0f * this.scale);
            textView2.setText(getDownloadCountText(adExtra));
            textView2.setLines(1);
            Drawable drawable = BitmapUtils.getDrawable(this.context, StringDecryptor.decodeAndDecrypt(new byte[0], 86));
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtils.dip2px(getContext(), (float) drawable.getMinimumWidth()), DensityUtils.dip2px(getContext(), (float) drawable.getIntrinsicHeight()));
                textView2.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                textView2.setCompoundDrawablePadding(padding4);
            }
            linearLayout.addView(textView2);
            View view2 = new View(getContext());
            view2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[0], 127)));
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1.0f), padding6);
            layoutParams4.setMargins(padding6, 0, padding6, 0);
            linearLayout.addView(view2, layoutParams4);
        }
        TextView textView3 = new TextView(this.context);
        textView3.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[0], 219)));
        textView3.setTextSize(1, this.scale * 10.0f);
        textView3.setText((adExtra.getSize() / 1024L) + StringDecoder.decode(new byte[0], 74));
        textView3.setLines(1);
        linearLayout.addView(textView3);
        return linearLayout;
    }

    @Override
    public LinearLayout createDefaultRow(AdModel adModel, AdParams adParams) {
        float dip2px = (float) DensityUtils.dip2px(getContext(), 4.0f);
        LinearLayout row = createRoundedRow(adModel, adParams, new float[]{dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px});
        return row;
    }

    public void loadImageInto(final AdImageView adImageView, String str) {
        ImageLoader.getInstance().load(str, new ImageLoadListener() {
            @Override
            public void onBitmapLoaded(String str, final Bitmap bitmap) {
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
            public void onFileLoaded(final String str, final byte[] bArr, final File file) {
                AdInfoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        AdImageView gifView = adImageView;
                        if (gifView != null) {
                            gifView.setGifRoundWithOverlayColor(Color.parseColor(StringDecoder.decode(new byte[0], 119)));
                            adImageView.setGifData(bArr, file);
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
