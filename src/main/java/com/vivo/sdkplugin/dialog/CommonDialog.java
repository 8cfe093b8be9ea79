/*
 * Builds a borderless dialog on a DialogLayout and gives setters for its title, content and two
 * buttons, so subclasses only supply text and click handlers. The constructor runs a fixed order:
 * initLayout makes the window background transparent and installs the layout, bindViews caches the
 * four text views from it, and clearRootBackground clears the background of a root view looked up
 * by resource name. An overriding initLayout must still assign the layout field, because bindViews
 * reads it right after. Title and content are parsed as HTML.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.crypto.strings.StringDecoder;

public class CommonDialog extends Dialog {
    public Context context;
    public DialogLayout layout;
    /**
     * Click guard that subclasses set on the first click to ignore repeats; resetClicked clears
     * it.
     */
    public boolean clicked = false;
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    public void initLayout() {
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogLayout layout = new DialogLayout(context);
        this.setContentView(layout, layout.getDefaultLayoutParams());
        this.layout = layout;
    }

    public CommonDialog(Context context) {
        super(context);

        this.context = context;
        setCanceledOnTouchOutside(false);
        initLayout();
        bindViews();
        clearRootBackground();
    }

    private void bindViews() {
        // If initLayout left layout null, all four views stay null: setContent and setTitleText
        // then do nothing, but the button setters have no such check.
        if (layout != null) {
            titleView = layout.getTitleTextView();
            contentView = layout.getContentView();
            leftButton = layout.getLeftButton();
            rightButton = layout.getRightButton();
        }
    }

    public Context getOwnerContext() {
        return context;
    }

    private void clearRootBackground() {
        try {
            Resources res = getContext().getResources();
            // getIdentifier with null type and package expects a fully qualified resource name; if
            // no view matches, decorView is null and the call below throws, which the catch
            // absorbs.
            int decorViewId = res.getIdentifier(StringDecoder.decode(new byte[]{}, 133), null, null);
            View decorView = findViewById(decorViewId);
            decorView.setBackgroundColor(0);
        } catch (Exception e) {
            // The view may not exist; the background is then left as is.
        }
    }

    /**
     * Returns the button so callers can chain setOnClickListener.
     */
    public TextView setLeftButtonText(String text) {
        leftButton.setText(text);
        return leftButton;
    }

    public TextView setRightButtonText(String text) {
        rightButton.setText(text);
        return rightButton;
    }

    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(Html.fromHtml(content));
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(text));
        }
    }

    public void resetClicked() {
        clicked = false;
    }
}
