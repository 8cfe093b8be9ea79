package com.vivo.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.vivo.mobilead.lottie.TextDelegate;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Plays an ad's animation file over it. The file is read for its frames and frame rate, and the
 * animation runs for their time, once or looping. Drawing its frames is the animation renderer's
 * work, which the app doesn't hold (its stand-in is com.vivo.mobilead.lottie).
 */
public class FloatLayerContentView extends ImageView {

    public interface OnCompositionLoadedListener {
        /** Whether the animation file could be read. */
        void onCompositionLoaded(boolean result);
    }

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private OnCompositionLoadedListener compositionLoadedListener;
    private ShakeManager shakeManager;
    private TextDelegate textDelegate;
    private int type;

    public FloatLayerContentView(Context context) {
        super(context);
    }

    /** Reads the animation at the path, kept in the cache under the key, and starts it. */
    public void loadAnimation(String path, String key) {
        boolean loaded;
        try (InputStream in = new FileInputStream(new File(path))) {
            JSONObject composition = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            double frames = composition.getDouble("op") - composition.optDouble("ip", 0);
            animator.setDuration((long) (frames * 1000 / composition.getDouble("fr")));
            animator.start();
            loaded = true;
        } catch (Exception e) {
            loaded = false;
        }
        final boolean result = loaded;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (compositionLoadedListener != null) {
                    compositionLoadedListener.onCompositionLoaded(result);
                }
            }
        });
    }

    public void setOnCompositionLoadedListener(OnCompositionLoadedListener listener) {
        this.compositionLoadedListener = listener;
    }

    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void resumeAnimation() {
        animator.resume();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    /** Plays the animation again from its start. */
    public void refresh() {
        animator.start();
    }

    /** The shake that works this view; it stops when the view goes. */
    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
    }

    public void setTextDelegate(TextDelegate textDelegate) {
        this.textDelegate = textDelegate;
    }

    /** The interaction that the animation shows (AdDisplayModel's types). */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }
}
