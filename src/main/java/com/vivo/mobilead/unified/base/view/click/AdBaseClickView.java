/*
 * Turns a styled text button into an ad click source. A touch records where the finger went down.
 * An optional rule turns a release that slid too far into a cancel. Each accepted click builds an
 * AdConfig from the touch coordinates held by the base class, reports it through ClickReporter and
 * hands it to the widget listener. applyWideStyle and applyNormalStyle share one styling routine
 * and differ only in text size and padding.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.vivo.ad.appcard.ShapeDrawableUtils;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.ClickableBaseView;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdBaseClickView extends ClickableBaseView implements S2View {
    private String firstDecoded = StringDecoder.decode(new byte[] { 36 }, 21);

    private String secondDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 81);

    private String thirdDecoded = StringDecryptor.decodeAndDecrypt(new byte[] {}, 74);

    /**
     * When false, onTouchEvent cancels gestures that move beyond the touch slop, so only
     * near-stationary taps become clicks.
     */
    private boolean scrollClickEnable = true;

    /**
     * Position of the last ACTION_DOWN in view coordinates; it is only compared against the
     * following ACTION_UP.
     */
    private float downX;

    private float downY;

    public AdBaseClickView(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is neither reported nor forwarded.
        if (this.widgetClickListener != null) {
            updateClickState(this.clickState);
            AdConfig adConfig = new AdConfig();
            try {
                // If create or a setter throws, the empty AdConfig above is kept. If only report
                // throws, the built config is kept. Either way the listener below still runs,
                // because Throwable is caught.
                adConfig = AdConfig.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, com.vivo.mobilead.model.click.ClickSource.CLICK).setClickMode(1).setPrimaryMetric(-1.0d).setSecondaryMetric(-1.0d).setClickArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
                ClickReporter.report(view, adConfig);
            } catch (Throwable unused) {
            }
            this.widgetClickListener.onClick(view, adConfig);
        }
    }

    /** Whether a touch that moved still counts as a click. */
    public void setScrollClcikEnable(boolean enable) {
        scrollClickEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !scrollClickEnable
                && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // The action is rewritten before super runs, so the base handler does not treat the
            // release as a click. Example: with a slop of 24 px, a down at (10,10) and an up at
            // (40,50) give hypot(30,40) = 50 > 24, so the release becomes a cancel.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }

    /** The button's size on a wide screen. */
    public void applyWideStyle() {
        applyStyle(16, 48);
    }

    /** The button's size on a phone. */
    public void applyNormalStyle() {
        applyStyle(14, 32);
    }

    private void applyStyle(int textSizeDip, int paddingDip) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDip);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(getContext(), paddingDip);
        // Vertical padding is a quarter of the horizontal padding. If dip2px gives 144 px, the
        // sides get 144 and the top and bottom get 36, using integer division.
        setPadding(padding, padding / 4, padding, padding / 4);
        setBackground(ShapeDrawableUtils.createRoundedDrawable(getContext(), 22, "#3377ff"));
    }

    public AdBaseClickView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdBaseClickView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
