package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// The ad's tag: an optional icon and a short text on the tag's background.
public class AdProgressBar extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public AdProgressBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        textView = new TextView(context);
        addView(iconView);
        addView(textView);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    public void setTextStyle(int textSizeDp, int textColor) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        textView.setTextColor(textColor);
    }

    // Shows the tag's icon when there is one, and its text in the given colour when one is given.
    public void bindTag(Bitmap icon, String text, String textColor, boolean iconOnly) {
        iconView.setImageBitmap(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        textView.setText(text);
        textView.setVisibility(iconOnly && icon != null ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(textColor)) {
            textView.setTextColor(Color.parseColor(textColor));
        }
    }
}
