/*
 * A TextView subclass whose every constructor also builds a second TextView from the same context,
 * attributes and style, keeps it in outlineTextView, and then passes the attributes, or null, to
 * init. The Java side only sets up that paired view and the field defaults. Initialization,
 * layout, measuring, drawing and layout-param handling are all native methods. The static
 * initializer runs vrvyLr.classes2Init0(69) at class load, before any constructor reaches init.
 */
package com.calnodor.outline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.util.vrvyLr;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class OutlineTextView extends TextView {

    private TextView outlineTextView;
    private int mOutlineTextColor = Color.BLACK;
    private int mOutLineStrokeWidth = 10;

    public OutlineTextView(Context context) {
        super(context);
        // The paired view is created before init so that it already exists when init runs.
        outlineTextView = new TextView(context);
        init(null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        init(attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init(attrs);
    }
    static {
        // Per Java class-loading rules, this runs once, before the first instance is built.
        vrvyLr.classes2Init0(69);
    }

    public native void init(@Nullable AttributeSet attrs);

    @Override
    public native void onLayout(boolean changed, int left, int top, int right, int bottom);

    @Override
    public native void onDraw(Canvas canvas);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public native void setLayoutParams(ViewGroup.LayoutParams params);
}
