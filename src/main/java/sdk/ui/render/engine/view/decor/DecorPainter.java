/*
 * Paints a node's background and border on a canvas: drawBackground fills the width-by-height
 * rectangle, and drawForeground strokes the border over the content afterwards. Both reuse one
 * anti-aliased Paint and set its style and colour on every call, so neither pass depends on what
 * the other left behind.
 */
package sdk.ui.render.engine.view.decor;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Paints a node's background colour under its content and its border over it.
 */
public class DecorPainter {
    public int backgroundColor;
    public int borderColor;
    public int borderWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public boolean isEnabled() {
        return backgroundColor != 0 || borderWidth > 0;
    }

    public void drawBackground(Canvas canvas, int width, int height) {
        if (backgroundColor == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, width, height, paint);
    }

    public void drawForeground(Canvas canvas, int width, int height) {
        if (borderWidth <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // A stroke is centred on its path, so a border of width 4 is drawn along 2..width-2 and
        // stays inside the bounds.
        float half = borderWidth / 2f;
        canvas.drawRect(half, half, width - half, height - half, paint);
    }
}
