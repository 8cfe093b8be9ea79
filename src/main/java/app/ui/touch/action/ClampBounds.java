/*
 * Holds movement limits for a view, read from up to four JSON entries in the order top, bottom,
 * left, right. updateBounds turns them into shift limits measured from the view's current place in
 * its parent. Before updateBounds runs, each slot holds a configured edge or the unset marker;
 * afterwards it holds an offset, so updateBounds must run once, on configured values.
 */
package app.ui.touch.action;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sdk.core.render.attr.DimensionValue;

public class ClampBounds
{
    public final float[] bounds;
    public final float unsetValue;
    public final boolean unbounded;
    
    public ClampBounds(final JSONArray jsonArray, final boolean unbounded) {
        this.unbounded = unbounded;
        // Unset is -1 when unbounded, so a configured 0 still counts as set there. When bounded it
        // is 0, and a 0 entry is treated as unset.
        this.unsetValue = (unbounded ? -1.0f : 0.0f);
        this.bounds = new float[] { this.unsetValue, this.unsetValue, this.unsetValue, this.unsetValue };
        if (jsonArray != null) {
            final int length = jsonArray.length();
            if (length > 0) {
                // Entries past the fourth are ignored, and JSON null entries keep the unset value.
                final int n = (length > this.bounds.length) ? this.bounds.length : length;
                for (int i = 0; i < n; ++i) {
                    final Object opt = jsonArray.opt(i);
                    if (!JSONObject.NULL.equals(opt)) {
                        this.bounds[i] = DimensionValue.parse(opt).floatValue();
                    }
                }
            }
        }
    }
    
    public float getTopBound() {
        return this.bounds[0];
    }
    
    public float getBottomBound() {
        return this.bounds[1];
    }
    
    public float getLeftBound() {
        return this.bounds[2];
    }
    
    public float getRightBound() {
        return this.bounds[3];
    }
    
    // Converts the configured bounds into offsets relative to the view's position in its parent
    public void updateBounds(final View view) {
        // The parent is cast to View, so the view must be attached to a View parent.
        final View parent = (View)view.getParent();
        final int rightGap = parent.getWidth() - view.getRight();
        final int bottomGap = parent.getHeight() - view.getBottom();
        float minTop;
        if (this.unbounded) {
            // Unbounded limits are plus or minus Integer.MAX_VALUE.
            minTop = -Integer.MAX_VALUE;
        }
        else {
            minTop = -view.getTop();
        }
        float bottom;
        if (this.unbounded) {
            bottom = Integer.MAX_VALUE;
        }
        else {
            bottom = bottomGap;
        }
        float top = minTop;
        if (this.bounds[0] > this.unsetValue) {
            // Example: a view with top 100 and configured top 30 gets -70, so it may move up 70
            // until its top edge sits at 30. min keeps the result at 0 or below.
            top = Math.min(0.0f, this.bounds[0] - view.getTop());
        }
        this.bounds[0] = top;
        if (this.bounds[1] > this.unsetValue) {
            // Example: a gap of 50 below the view and a configured bottom of 20 give 30, so the
            // view may move down until 20 remains. max stops the result going negative.
            bottom = Math.max(0.0f, bottomGap - this.bounds[1]);
        }
        this.bounds[1] = bottom;
        float minLeft;
        if (this.unbounded) {
            minLeft = -Integer.MAX_VALUE;
        }
        else {
            minLeft = -view.getLeft();
        }
        float right;
        if (this.unbounded) {
            right = Integer.MAX_VALUE;
        }
        else {
            right = rightGap;
        }
        float left = minLeft;
        if (this.bounds[2] > this.unsetValue) {
            left = Math.min(0.0f, this.bounds[2] - view.getLeft());
        }
        this.bounds[2] = left;
        if (this.bounds[3] > this.unsetValue) {
            right = Math.max(0.0f, rightGap - this.bounds[3]);
        }
        this.bounds[3] = right;
    }
}
