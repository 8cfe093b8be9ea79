package sdk.ui.render.engine.view;

import android.view.View;

/**
 * Padding of a template node in pixels, or as a share of the parent's width (0 for none).
 */
public class PaddingProps {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public float percent;
    public boolean dirty;

    /**
     * A share of the parent's width is turned into the same padding on each side. Returns whether
     * the padding changed.
     */
    public boolean resolve(int widthMeasureSpec, int heightMeasureSpec) {
        if (percent <= 0) {
            return false;
        }
        int p = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) * percent);
        boolean changed = p != left || p != top || p != right || p != bottom;
        left = top = right = bottom = p;
        return changed;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
