package com.vivo.mobilead.unified.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the first view of a type in a screen's tree, with the given text if one is given. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
