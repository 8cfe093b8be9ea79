package app.ui.touch.action;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sdk.core.render.attr.DimensionValue;

public class ClampBounds
{
    /**
     * Order is top, bottom, left, right. A value counts as configured only when it is above
     * unsetValue, so in bounded mode an explicit 0 reads as unset.
     */
    public final float[] bounds;
    public final float unsetValue;
    public final boolean unbounded;
    
    public ClampBounds(final JSONArray jsonArray, final boolean unbounded) {
        this.unbounded = unbounded;
        this.unsetValue = (unbounded ? -1.0f : 0.0f);
        this.bounds = new float[] { this.unsetValue, this.unsetValue, this.unsetValue, this.unsetValue };
        if (jsonArray != null) {
            final int length = jsonArray.length();
            if (length > 0) {
                // Array entries beyond four are ignored, and a JSON null keeps unsetValue.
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
        // The parent must be a View. Bounds are converted in place, so a second call treats the
        // offsets as configured bounds. Example: view top 100 and top bound 40 give -60. Parent
        // height 800, view bottom 700 and bottom bound 30 give 70.
        final View view2 = (View)view.getParent();
        final int n = view2.getWidth() - view.getRight();
        final int n2 = view2.getHeight() - view.getBottom();
        float min;
        if (this.unbounded) {
            // Unbounded limits are the float nearest to plus or minus Integer.MAX_VALUE.
            min = -2.14748365E9f;
        }
        else {
            min = -view.getTop();
        }
        float max;
        if (this.unbounded) {
            max = 2.14748365E9f;
        }
        else {
            max = n2;
        }
        float n3 = min;
        if (this.bounds[0] > this.unsetValue) {
            n3 = Math.min(0.0f, this.bounds[0] - view.getTop());
        }
        this.bounds[0] = n3;
        if (this.bounds[1] > this.unsetValue) {
            max = Math.max(0.0f, n2 - this.bounds[1]);
        }
        this.bounds[1] = max;
        float min2;
        if (this.unbounded) {
            min2 = -2.14748365E9f;
        }
        else {
            min2 = -view.getLeft();
        }
        float max2;
        if (this.unbounded) {
            max2 = 2.14748365E9f;
        }
        else {
            max2 = n;
        }
        float n4 = min2;
        if (this.bounds[2] > this.unsetValue) {
            n4 = Math.min(0.0f, this.bounds[2] - view.getLeft());
        }
        this.bounds[2] = n4;
        if (this.bounds[3] > this.unsetValue) {
            max2 = Math.max(0.0f, n - this.bounds[3]);
        }
        this.bounds[3] = max2;
    }
}
