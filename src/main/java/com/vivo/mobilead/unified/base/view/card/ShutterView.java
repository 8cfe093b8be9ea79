/*
 * Clips its content to a horizontal band that opens from the vertical center toward the top and
 * bottom as progress goes from 0 to 1. It draws a center drawable inside the band and edge strips
 * at the band's top and bottom. startAnimation moves progress from its current value to 1 over 200
 * ms with a cubic path interpolator, and disabling animation jumps straight to 1. The listener
 * from setAnimatorListener is attached to the running animator and removed on cancel.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.fy.gyws.vivo.R;
import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.BitmapUtils;

import app.crypto.strings.StringDecoder;

public class ShutterView extends AnimatedBaseView {

    private final Rect clipRect = new Rect();
    /**
     * At 0 only a central band twice the strip height is visible; at 1 the whole view is visible.
     */
    private float progress = 0f;
    private ValueAnimator progressAnimator;
    private final Drawable edgeDrawable;
    private final Drawable centerDrawable;

    public ShutterView(Context context) {
        this(context, null);
    }

    public ShutterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShutterView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        edgeDrawable = BitmapUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 67));
        centerDrawable = getResources().getDrawable(R.drawable.qbl);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setAnimationEnable(boolean enable) {
        super.setAnimationEnable(enable);
        if (!enable) {
            setProgress(1f);
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
        // An animator that is already running gets the new listener too; later ones receive it in
        // startAnimation.
        if (progressAnimator != null) {
            progressAnimator.addListener(listener);
        }
    }

    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        this.progress = progress;
        invalidate();
    }

    private void drawCenter(Canvas canvas) {
        // Insets the center drawable by 5 percent of the width on each side.
        int width = (int) (getWidth() * 0.05);
        centerDrawable.setBounds(width, 0, getWidth() - width, getHeight());
        centerDrawable.draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is undone by restoring this count at the end.
        int count = canvas.getSaveCount();

        int h = getHeight();
        int w = getWidth();

        int half = h >> 1;
        int space = (int) (w * 0.06f);

        Rect clipBounds = clipRect;

        // 裁剪区域随进度从中间向上下展开
        clipBounds.top = (int) ((half - space) * (1 - progress));
        clipBounds.bottom = (int) (half + space + (half - space) * progress);
        clipBounds.left = 0;
        clipBounds.right = w;

        canvas.clipRect(clipBounds);
        drawCenter(canvas);

        // Children are drawn after the clip, so they are clipped too, and the edge strips drawn
        // afterwards sit on top of them.
        super.draw(canvas);

        edgeDrawable.setBounds(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.top + space);
        edgeDrawable.draw(canvas);

        edgeDrawable.setBounds(clipBounds.left, clipBounds.bottom - space, clipBounds.right, clipBounds.bottom);
        edgeDrawable.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void startAnimation() {
        if (progressAnimator != null && progressAnimator.isStarted()) {
            return;
        }
        // When progress is already 1, no animator is created, so the listener gets no end callback
        // from this call.
        if (progress < 1) {
            progressAnimator = ValueAnimator.ofFloat(progress, 1f);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setProgress((Float) animation.getAnimatedValue());
                }
            });
            progressAnimator.addListener(animatorListener);
            Path path = new Path();
            // The path starts at the origin and ends at (1,1), as PathInterpolator requires.
            path.cubicTo(0,0,0.5f,0.78f,1,1 );

            progressAnimator.setInterpolator(new PathInterpolator(path));
            progressAnimator.setDuration(200);
            progressAnimator.start();
        }
    }

    @Override
    public void cancelAnimation() {
        if (progressAnimator != null) {
            // Cancelling before removing lets the listener still receive the cancel and end
            // callbacks. Nulling the field lets the next start resume from the current progress.
            progressAnimator.cancel();
            progressAnimator.removeListener(animatorListener);
            progressAnimator = null;
        }
    }
}
