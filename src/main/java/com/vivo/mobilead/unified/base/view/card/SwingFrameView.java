/*
 * Stacks two padded frames, each holding a bitmap scaled by the density factor in a 268 by 479.3
 * dp area, and places card content inside the second, upper frame. startAnimation animates a
 * property of the second frame from 0 to 5 and of the first from 0 to -5, with equal durations,
 * starting both together. Only the second animator carries the listener. Disabling animation sets
 * the duration to 0 and starts at once, so both frames jump to their end values.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.BitmapUtils;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class SwingFrameView extends AnimatedBaseView {

    private ObjectAnimator secondFrameAnimator;
    private ObjectAnimator firstFrameAnimator;
    private FrameLayout firstFrame;
    private FrameLayout secondFrame;
    private float density;
    /**
     * In milliseconds; it becomes 0 once animation is disabled, and this affects only animators
     * created afterwards.
     */
    private int animDuration = 200;

    public SwingFrameView(Context context, float density) {
        this(context, null);
        // density must be set before buildFrames, which sizes everything from it. The two-argument
        // constructor alone builds no frames, so addContent then returns early.
        this.density = density;
        buildFrames();
    }

    /**
     * Uniform scaling into a new bitmap; for example, a scale of 2 turns 100 by 50 pixels into 200
     * by 100.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        float x = scale;
        float y = scale;
        matrix.postScale(x, y);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void buildFrames() {
        int padding = DensityUtils.dip2px(getContext(), density * 24.0f);
        int width = DensityUtils.dip2px(getContext(), density * 268.0f);
        int height = (int) DensityUtils.dip2px(getContext(), density * 479.3f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        firstFrame = new FrameLayout(getContext());
        Bitmap first = BitmapUtils.loadBitmap(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));
        first = scaleBitmap(first, density);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(first);
        firstFrame.addView(image);
        image.setLayoutParams(params);
        firstFrame.setPadding(padding, padding, padding, padding);

        // The first frame is added first, so the second frame and its content are drawn above it.
        addView(firstFrame);
        Bitmap secondBitmap = BitmapUtils.loadBitmap(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 123));
        secondBitmap = scaleBitmap(secondBitmap, density);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width, height);
        secondFrame = new FrameLayout(getContext());
        ImageView image2 = new ImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.FIT_XY);
        image2.setImageBitmap(secondBitmap);
        secondFrame.addView(image2);
        image2.setLayoutParams(params2);
        secondFrame.setPadding(padding, padding, padding, padding);

        addView(secondFrame);
    }

    @Override
    public void cancelAnimation() {
        if (secondFrameAnimator != null){
            secondFrameAnimator.cancel();
            // Only the second animator ever received the listener, so it is the only one it is
            // removed from.
            secondFrameAnimator.removeListener(animatorListener);
        }
        if (firstFrameAnimator != null){
            firstFrameAnimator.cancel();
        }
    }

    @Override
    public void setAnimationEnable(boolean enable) {
        super.setAnimationEnable(enable);
        if (!enable) {
            animDuration = 0;
            startAnimation();
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // Only stored; it takes effect on the next startAnimation.
        this.animatorListener = listener;
    }

    public SwingFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addContent(View view) {
        if (secondFrame == null || view == null) {
            return;
        }
        // A 35.6dp-scaled gap above and below the content inside the second frame.
        int offset = DensityUtils.dip2px(getContext(), density * 35.6f);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(view);
        frameLayout.setPadding(0, offset, 0, offset);
        secondFrame.addView(frameLayout);
    }

    @Override
    public void startAnimation() {
        if (secondFrameAnimator != null && secondFrameAnimator.isStarted()){
            return;
        }
        // 只在两层都未旋转到位时才启动
        if (firstFrame == null || firstFrame.getRotation() == 5) {
            return;
        }
        if (firstFrame != null && firstFrame.getRotation() == -5) {
            return;
        }
        // Each frame gets a hardware layer before its animator is built.
        secondFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        secondFrameAnimator = ObjectAnimator.ofFloat(secondFrame, StringDecoder.decode(new byte[]{}, 217), new float[]{0, 5});
        secondFrameAnimator.setDuration(animDuration);
        // The listener is attached to this animator only, so its end callback arrives once per
        // run.
        secondFrameAnimator.addListener(animatorListener);

            firstFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
            firstFrameAnimator = ObjectAnimator.ofFloat(firstFrame, StringDecryptor.decodeAndDecrypt(new byte[]{}, 64), new float[]{0, -5});
            firstFrameAnimator.setDuration(animDuration);

        secondFrameAnimator.start();
        firstFrameAnimator.start();
    }

}
