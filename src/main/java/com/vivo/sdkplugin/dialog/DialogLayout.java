/*
 * Builds a rounded white card in code: a centered title, a content text padded above and below,
 * and a row of two equal-width buttons, light grey on the left and blue on the right. All sizes go
 * through dp, so the card scales with screen density. Callers fill the views through the getters
 * and can size the card with getDefaultLayoutParams.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

// The dialogs' view, built in code: a title, the content, and a left and a right button.
public class DialogLayout extends LinearLayout {
    public enum DialogLayoutMode {
        DEFAULT
    }

    private final TextView titleTextView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public DialogLayout(Context context) {
        this(context, DialogLayoutMode.DEFAULT);
    }

    public DialogLayout(Context context, DialogLayoutMode mode) {
        super(context);
        setOrientation(VERTICAL);
        // 16dp in pixels, used both as the card's padding and as the space above and below the
        // content.
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        setBackground(background);

        titleTextView = text(18, Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        addView(titleTextView);
        contentView = text(15, Color.DKGRAY);
        contentView.setPadding(0, padding, 0, padding);
        addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        leftButton = button(Color.LTGRAY, Color.BLACK);
        rightButton = button(Color.rgb(0x41, 0x6e, 0xe0), Color.WHITE);
        // Both buttons have width 0 and weight 1, so they split the row equally; the right
        // button's 12dp left margin makes the gap between them.
        buttons.addView(leftButton, new LayoutParams(0, dp(44), 1f));
        LayoutParams right = new LayoutParams(0, dp(44), 1f);
        right.leftMargin = dp(12);
        buttons.addView(rightButton, right);
        addView(buttons);
    }

    /**
     * Converts dp to pixels by display density and truncates; for example, 16dp at density 2.75
     * gives 44px, and 12dp at 1.5 gives 18px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView text(int sizeSp, int color) {
        TextView view = new TextView(getContext());
        // Sizes are in scaled pixels, so text follows the user's font size setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /**
     * A button is a centered text view on a flat color background, with 16sp text.
     */
    private TextView button(int background, int textColor) {
        TextView view = text(16, textColor);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        return view;
    }

    /**
     * 300dp wide and as tall as its content, for a parent that adds the card with these params.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
