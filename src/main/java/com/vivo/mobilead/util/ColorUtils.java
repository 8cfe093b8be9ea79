package com.vivo.mobilead.util;

import android.graphics.Color;

/** Reads the colours that ads and templates send. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour of "#rrggbb" or "#aarrggbb", or transparent for text that is none. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}
