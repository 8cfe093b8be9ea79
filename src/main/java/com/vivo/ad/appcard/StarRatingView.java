/*
 * Draws five circles in a row, each in a square whose side is 12 dp in pixels. Each circle is
 * drawn grey first and then overdrawn in orange from the left, as far as the rating covers that
 * mark.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** An app's store rating as five marks, filled up to the rating out of five. */
public class StarRatingView extends View {
    private static final int STARS = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float rating;

    public StarRatingView(Context context) {
        super(context);
        size = (int) (12 * context.getResources().getDisplayMetrics().density);
        filled.setColor(Color.rgb(255, 170, 0));
        empty.setColor(Color.LTGRAY);
    }

    public void setRating(float rating) {
        // Clamping keeps the rating in 0..5, so a rating of 7 draws five full marks and -1 draws
        // none.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs: always five marks wide and one mark high.
        setMeasuredDimension(size * STARS, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = size * 0.4f;
        for (int i = 0; i < STARS; i++) {
            float cx = size * i + size / 2f;
            canvas.drawCircle(cx, size / 2f, radius, empty);
            // This is the part of this mark that the rating covers. A rating of 3.5 gives 1 for
            // marks 0 to 2, 0.5 for mark 3 and 0 for mark 4.
            float share = Math.max(0, Math.min(1, rating - i));
            if (share > 0) {
                canvas.save();
                // Clipping to the left share of the circle's width fills it from the left. save
                // and restore keep the clip from reaching later marks.
                canvas.clipRect(cx - radius, 0, cx - radius + 2 * radius * share, size);
                canvas.drawCircle(cx, size / 2f, radius, filled);
                canvas.restore();
            }
        }
    }
}
