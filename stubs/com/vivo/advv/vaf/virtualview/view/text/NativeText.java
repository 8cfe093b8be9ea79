// Stand-in for the template view engine's text view drawn by a TextView (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.view.text;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeText extends TextBase {

    /** Text whose lines all take the given height. */
    public static class VVLineHeightSpannableStringBuilder extends SpannableStringBuilder {

        public void setContent(CharSequence text, final float lineHeight) {
            clear();
            clearSpans();
            append(text);
            setSpan(new LineHeightSpan() {
                @Override
                public void chooseHeight(CharSequence t, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
                    int extra = (int) lineHeight - (fm.descent - fm.ascent);
                    fm.descent += extra / 2;
                    fm.ascent = fm.descent - (int) lineHeight;
                    fm.bottom = fm.descent;
                    fm.top = fm.ascent;
                }
            }, 0, length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public NativeText(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new TextView(context.forViewConstruction());
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        ((TextView) __mNative).setText(text);
    }
}
