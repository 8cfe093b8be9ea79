package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.view.ViewUtils;

/** The time of the latest ad request, sent with the requests; and the clicked view's look, sent with a click. */
public final class ClickReporter {
    private static volatile long current;

    private ClickReporter() {
    }

    /** Whether the text holds a Chinese character. */
    public static boolean isChineseText(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= '\u4e00' && text.charAt(i) <= '\u9fa5') {
                return true;
            }
        }
        return false;
    }

    /** Marks the start of an ad request. */
    public static void update(int adType) {
        current = getTimestamp();
    }

    public static long current() {
        return current;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** Fills a click's config with the clicked view's look: how visible it is and where it lies. */
    public static void report(View view, AdConfig adConfig) {
        adConfig.alphaPercent = ViewUtils.getAlphaPercent(view);
        adConfig.alphaPercentText = String.valueOf(adConfig.alphaPercent);
        adConfig.viewBounds = ViewUtils.getViewBoundsString(view);
        adConfig.clickViewBounds = adConfig.viewBounds;
    }

    /**
     * A click on an ad's view at the given screen and view coordinates: its config, with the
     * view's click area, reported and handed to the listener, if there is one.
     */
    public static void click(View view, int rawX, int rawY, int x, int y, ADWidgetClickListener listener) {
        AdConfig adConfig = AdConfig.create(rawX, rawY, x, y, false, ClickSource.CLICK)
                .setClickArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
        report(view, adConfig);
        if (listener != null) {
            listener.onClick(view, adConfig);
        }
    }
}
