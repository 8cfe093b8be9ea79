package sdk.ui.render.engine.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout attributes of a template node: size in pixels or MATCH_PARENT / WRAP_CONTENT, an optional
 * share of the parent's size, margins and the width-to-height aspect ratio (0 for none).
 */
public class LayoutProps {
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public float widthPercent;
    public float heightPercent;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
    public float aspectRatio;
    public boolean dirty;

    /**
     * Sizes given as a share of the parent take that share of the given sizes. Returns whether
     * the width or height changed.
     */
    public boolean resolve(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthPercent > 0 ? Math.round(View.MeasureSpec.getSize(widthMeasureSpec) * widthPercent) : width;
        int h = heightPercent > 0 ? Math.round(View.MeasureSpec.getSize(heightMeasureSpec) * heightPercent) : height;
        boolean changed = w != width || h != height;
        width = w;
        height = h;
        return changed;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }
}
