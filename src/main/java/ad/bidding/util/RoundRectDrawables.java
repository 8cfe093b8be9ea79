/*
 * Builds solid rounded-rectangle ShapeDrawables filled with one color at a given alpha.
 */
package ad.bidding.util;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundRectDrawables {
    public static ShapeDrawable createUniformRoundRect(float radius, int color, int alpha) {
        return createRoundRect(radius, radius, radius, radius, color, alpha);
    }

    public static ShapeDrawable createRoundRect(float topLeft, float topRight, float bottomRight, float bottomLeft, int color, int alpha) {
        // RoundRectShape takes an x and a y radius per corner, clockwise from top-left, so each
        // value is doubled to give circular corners; null inset and inner radii make the shape
        // solid.
        float[] outerRadii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        drawable.getPaint().setColor(color);
        // Set after the color, so it replaces the color's own alpha; an opaque color with alpha
        // 128 draws half transparent.
        drawable.getPaint().setAlpha(alpha);
        return drawable;
    }
}
