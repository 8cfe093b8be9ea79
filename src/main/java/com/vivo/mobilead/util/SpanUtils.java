package com.vivo.mobilead.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/** Texts made of parts in their own colours. */
public final class SpanUtils {
    private SpanUtils() {
    }

    /** The texts one after another, each in the colour ("#rrggbb") that follows it. */
    public static CharSequence buildColoredText(String... textsAndColors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i + 1 < textsAndColors.length; i += 2) {
            int start = builder.length();
            builder.append(textsAndColors[i]);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(textsAndColors[i + 1])), start, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
