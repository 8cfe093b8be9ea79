/*
 * Builds a vertical ad widget with an icon, a one-line title and an action button, fills it from
 * an ad model, and sends clicks on the container, icon or button to one listener along with the
 * slot position. Touch events on the container are recorded in a TouchInfo and in the last up
 * coordinates. The container's own click handler turns those coordinates into an AdConfig and
 * reports the click. The icon and the button build their own AdConfig, and only the position is
 * added to it. The icon comes from the file cache at once, or is loaded asynchronously with each
 * result posted back to the view.
 */
package com.vivo.mobilead.unified.base.view.adwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.appcard.ShapeDrawableUtils;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.NativeClickHitView;
import com.vivo.mobilead.unified.base.view.click.ConditionalClickView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ServiceLocator;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * Implements the touch-state queries by delegating to touchInfo, so callers can ask whether and
 * when the widget was touched.
 */
public class AdActionLayout extends LinearLayout implements S8View, ClickStatusCallback {

    private String hintText = StringDecoder.decodeAndDecrypt(new byte[]{}, 73);

    private String labelText = StringDecoder.decodeAndDecrypt(new byte[]{}, 194);

    private String defaultText = StringDecoder.decodeAndDecrypt(new byte[]{}, 121);

    private NativeClickHitView iconView;

    private TextView titleView;

    private ConditionalClickView actionButton;

    /**
     * True when DensityUtils reports orientation 1; it selects the larger icon size and the larger
     * button margin.
     */
    private boolean portrait;

    private ADWidgetClickListener clickListener;

    /**
     * Coordinates of the last ACTION_UP, relative to the view and to the screen. The container's
     * click handler reads them to build its AdConfig, so they stay zero until the first touch
     * ends.
     */
    private float upX;
    private float upY;
    private float upRawX;
    private float upRawY;
    /**
     * Slot index written onto every AdConfig passed to the listener; only the two-argument
     * constructor sets it, otherwise it stays 0.
     */
    private int position;

    /**
     * Gesture record written by onTouchEvent and read by the three query methods below.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    /**
     * Chains to the attribute constructor, so initViews runs while position is still 0. That is
     * harmless because the listeners read position only when a click happens.
     */
    public AdActionLayout(Context context, int position) {
        this(context, (AttributeSet) null);
        this.position = position;
    }

    @Override
    public long getTouchTime() {
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return this.touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return this.touchInfo.isTouch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            // The up coordinates are saved before super.onTouchEvent runs, because the click fired
            // by this same up event reads them.
            case MotionEvent.ACTION_UP:
                this.upX = event.getX();
                this.upY = event.getY();
                this.upRawX = event.getRawX();
                this.upRawY = event.getRawY();
                this.touchInfo.setEndCoordinate(event.getX(), event.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // A cancelled gesture still counts as touched, but no end coordinate is recorded.
            case MotionEvent.ACTION_CANCEL:
                this.touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }

        // Delegating keeps the standard click handling, which is what fires the OnClickListener
        // set in initViews.
        return super.onTouchEvent(event);
    }

    public void setOnADWidgetItemClickListener(ADWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initViews(Context context) {
        this.portrait = DensityUtils.getOrientation(context) == 1;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Default config for the listener if building the real one throws; if only the
                    // report throws, the config already built is kept.
                    AdConfig config = new AdConfig();

                    try {
                        // The casts truncate the float coordinates, so 120.7 becomes 120.
                        config = AdConfig.create((int) upRawX, (int) upRawY, (int) upX, (int) upY, false, com.vivo.mobilead.model.click.ClickSource.CLICK)
                                .setPosition(position)
                                .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                                .setClickArea(NativeManager.getInstance().getArea(v));
                        ClickReporter.report(v, config);
                    } catch (Throwable ignored) {

                    }


                    // Runs after the try block, so the listener is notified even when building or
                    // reporting the config fails.
                    clickListener.onClick(v, config);
                }

            }
        });
        iconView = new NativeClickHitView(context, DensityUtils.dip2px(context, 13F));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 58.3dp in portrait and 48.6dp otherwise, converted to pixels and used for both sides of
        // a square icon.
        int size = (portrait) ? DensityUtils.dip2px(context, 58.3F) : DensityUtils.dip2px(context, 48.6F);
        LinearLayout.LayoutParams iconViewLp = new LinearLayout.LayoutParams(size, size);

        iconView.setOnADWidgetClickListener(new ADWidgetClickListener() {
            @Override
            public void onClick(View v, AdConfig adConfig) {
                if (clickListener == null) {
                    return;
                }

                // Only the position is added here; the rest of the config comes from the icon
                // view.
                adConfig.setPosition(position);
                clickListener.onClick(v, adConfig);
            }
        });

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Limits the title to five ems on one line; longer titles end in an ellipsis.
        titleView.setMaxEms(5);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 77)));
        LinearLayout.LayoutParams titleViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewLp.topMargin = DensityUtils.dip2px(context, 6F);

        actionButton = new ConditionalClickView(context);
        actionButton.setBackground(ShapeDrawableUtils.createRoundedDrawable(context,12F, StringDecryptor.decodeAndDecrypt(new byte[]{}, 93)));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        actionButton.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 52)));
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setIncludeFontPadding(false);
        LinearLayout.LayoutParams actionButtonLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 67F), DensityUtils.dip2px(context, 24F));
        actionButtonLp.topMargin = DensityUtils.dip2px(context, 6F);
        // Portrait gets 8dp above the button and other orientations get 6dp.
        actionButtonLp.topMargin = portrait ? DensityUtils.dip2px(context, 8F) : DensityUtils.dip2px(context, 6F);
        actionButton.setOnADWidgetClickListener(new ADWidgetClickListener() {
            @Override
            public void onClick(View v, AdConfig adConfig) {
                // A null config from the button is dropped instead of forwarded.
                if (clickListener == null || adConfig == null) {
                    return;
                }

                adConfig.setPosition(position);
                clickListener.onClick(v, adConfig);
            }
        });

        // The order of addView sets the vertical stack: icon first, then title, then button.
        this.addView(iconView, iconViewLp);
        this.addView(titleView, titleViewLp);
        this.addView(actionButton, actionButtonLp);
    }

    public AdActionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Every constructor ends here, so the layout is set as a centred vertical stack before the
     * children are built.
     */
    public AdActionLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.initViews(context);
    }

    /**
     * A null ad leaves the previously bound content unchanged.
     */
    public void bindAd(AdModel ad) {
        if (ad == null) {
            return;
        }

        String imageUrl = ServiceLocator.getIconUrl(ad);
        String title = ServiceLocator.getTitle(ad);
        // Title and action text are taken here but set at the end, without waiting for the icon to
        // load.
        String action = ServiceLocator.getActionText(this.getContext(), ad);
        // Icons with this suffix are loaded asynchronously; all others come from the cache.
        boolean needReload = !TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232));
        if (needReload) {
            ImageLoader.getInstance().load(imageUrl, new ImageLoadListener() {
                @Override
                public void onBitmapLoaded(String url, final Bitmap bitmap) {
                    // Each image update from the loader is posted to this view's message queue
                    // instead of being applied in the callback.
                    AdActionLayout.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageBitmap(bitmap);
                        }
                    });
                }

                @Override
                public void onFileLoaded(final String path, final byte[] data, final File file) {

                    AdActionLayout.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // File results pass both the raw bytes and the file to setImageData,
                            // and the icon view chooses how to show them.
                            iconView.setImageData(data, file);
                        }
                    });
                }

                @Override
                public void onError(VivoAdError adError) {
                    AdActionLayout.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // On a load error the icon shows a fallback bitmap from BitmapUtils
                            // instead of staying empty.
                            iconView.setImageBitmap(BitmapUtils.loadBitmap(AdActionLayout.this.getContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 30)));
                        }
                    });
                }
            });
        } else {
            // The cache is looked up even when imageUrl is empty; a null result falls back to a
            // bitmap from BitmapUtils.
            Bitmap bitmap = FileCache.getInstance().getBitmap(imageUrl);
            if (bitmap == null) {
                iconView.setImageBitmap(BitmapUtils.loadBitmap(this.getContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 87)));
            } else {
                iconView.setImageBitmap(bitmap);
            }
        }

        this.titleView.setText(title);

        // Both labels are replaced on every bind, so rebinding the widget to another ad updates
        // them.
        this.actionButton.setText(action);
    }
}
