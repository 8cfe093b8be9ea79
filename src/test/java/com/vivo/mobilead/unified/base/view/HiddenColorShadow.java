package com.vivo.mobilead.unified.base.view;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The screens parse colours that are hidden strings, and the hidden-string stand-in reads them as
 * "". Tests that build such screens read an empty colour as transparent; any other is parsed as
 * "#rrggbb" or "#aarrggbb".
 */
@Implements(Color.class)
public class HiddenColorShadow {
    @Implementation
    protected static int parseColor(String color) {
        if (color.isEmpty()) {
            return Color.TRANSPARENT;
        }
        long value = Long.parseLong(color.substring(1), 16);
        return (int) (color.length() == 7 ? value | 0xFF000000L : value);
    }
}
