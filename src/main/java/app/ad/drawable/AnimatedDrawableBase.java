/*
 * Drawable that shows animation frames produced by a decoder, which each subclass supplies through
 * createDecoder. The decoder pushes frames into onFrameDecoded. Each frame is copied into one
 * reused ARGB_8888 bitmap sized to the decoded bounds divided by the sample size, and an
 * invalidate is posted to the main thread. draw renders that bitmap through a matrix that
 * setBounds computes to stretch it to the drawable's bounds. Besides the host callback, weak
 * references to other callbacks are kept so they are invalidated too. When autoStart is set,
 * visibility changes start and stop decoding.
 */
package app.ad.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.sdk.core.media.animation.decode.AnimatedDecoder;
import app.sdk.core.media.animation.io.FrameSource;

public abstract class AnimatedDrawableBase<Decoder extends AnimatedDecoder<?, ?>> extends Drawable implements Animatable, AnimatedDecoder.FrameListener {
    
    public static final String TAG = AnimatedDrawableBase.class.getSimpleName();
    
    public final Paint paint;
    /**
     * Clears no paint flags and sets bits 3, which are Paint.ANTI_ALIAS_FLAG |
     * Paint.FILTER_BITMAP_FLAG, so the scaled bitmap is smoothed.
     */
    public final DrawFilter drawFilter;
    public final Matrix matrix;
    /**
     * Bound to the main looper, so invalidateTask runs on the UI thread whichever thread calls
     * onFrameDecoded.
     */
    public final Handler handler;
    public final Runnable invalidateTask;
    
    /**
     * When true, visibility toggles decoding, stopAnimation stops rather than pauses, and
     * startAnimation always calls decoder.start.
     */
    public boolean autoStart;
    /**
     * Weak references so that views which once hosted this drawable are not kept alive. Cleared
     * references are pruned in updateCallbacks.
     */
    public final Set<WeakReference<Callback>> callbacks;

    /**
     * When true, both intrinsic dimensions report -1, meaning the drawable has no intrinsic size.
     */
    public boolean ignoreIntrinsicSize;
    
    public final Decoder decoder;
    /**
     * Latest frame's pixels. It is created lazily in onFrameDecoded and replaced in setBounds when
     * the sample size changes.
     */
    public Bitmap bitmap;
    
    public AnimatedDrawableBase(FrameSource source) {
        this.paint = new Paint();
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.matrix = new Matrix();
        this.handler = new Handler(Looper.getMainLooper());
        this.invalidateTask = new Runnable() {
            @Override
            public void run() {
                AnimatedDrawableBase.this.invalidateSelf();
            }
        };
        this.autoStart = true;
        this.callbacks = new HashSet<>();
        this.ignoreIntrinsicSize = false;
        this.paint.setAntiAlias(true);
        // Runs inside the superclass constructor, so a subclass's createDecoder must not depend on
        // the subclass's own instance fields, which are not yet initialized.
        this.decoder = createDecoder(source, this);
    }
    
    /**
     * Iterates over a copy and invalidates every live callback other than the current host. It
     * then removes cleared references and registers the current host if it is absent. For example,
     * if the set holds view A and the drawable now belongs to B, A is invalidated and B is added.
     */
    public final void updateCallbacks() {
        List<WeakReference<Callback>> deadCallbacks = new ArrayList<>();
        Callback myCallback = getCallback();
        boolean hasMyCallback = false;
        
        Set<WeakReference<Callback>> callbacksCopy = new HashSet<>(this.callbacks);
        for (WeakReference<Callback> weakCb : callbacksCopy) {
            Callback callback = weakCb.get();
            if (callback == null) {
                deadCallbacks.add(weakCb);
            } else if (callback == myCallback) {
                hasMyCallback = true;
            } else {
                callback.invalidateDrawable(this);
            }
        }
        
        for (WeakReference<Callback> deadRef : deadCallbacks) {
            this.callbacks.remove(deadRef);
        }
        
        if (!hasMyCallback) {
            this.callbacks.add(new WeakReference<>(myCallback));
        }
    }
    
    /**
     * Re-adds this as a listener on every call. With autoStart false, a decoder that already
     * reports running is not started again.
     */
    public final void startAnimation() {
        this.decoder.addListener(this);
        if (this.autoStart || !this.decoder.isRunning()) {
            this.decoder.start();
        }
    }
    
    /**
     * autoStart true stops the decoder fully; otherwise it is only paused.
     */
    public final void stopAnimation() {
        this.decoder.removeListener(this);
        if (this.autoStart) {
            this.decoder.stop();
        } else {
            this.decoder.pause();
        }
    }
    
    public abstract Decoder createDecoder(FrameSource source, AnimatedDecoder.FrameListener listener);
    
    @Override
    public void onReset() {}
    
    @Override
    public void onStart() {}
    
    @Override
    public void onFrameDecoded(ByteBuffer frameBuffer) {
        if (!isRunning()) {
            return;
        }
        
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            this.bitmap = Bitmap.createBitmap(
                this.decoder.getBounds().width() / this.decoder.getSampleSize(),
                this.decoder.getBounds().height() / this.decoder.getSampleSize(),
                Bitmap.Config.ARGB_8888
            );
        }
        
        // Resets the position to 0 so the copy reads the frame from its start.
        frameBuffer.rewind();
        
        if (frameBuffer.remaining() < this.bitmap.getByteCount()) {
            Log.e(TAG, "onRender:Buffer not large enough for pixels");
            return;
        }
        
        this.bitmap.copyPixelsFromBuffer(frameBuffer);
        this.handler.post(this.invalidateTask);
    }
    
    @Override
    public void draw(Canvas canvas) {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.setDrawFilter(this.drawFilter);
            canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        }
    }
    
    @Override
    public Callback getCallback() {
        return super.getCallback();
    }
    
    @Override
    public int getIntrinsicHeight() {
        if (this.ignoreIntrinsicSize) {
            return -1;
        }
        // Falls back to 0 if the decoder throws while reporting its bounds.
        try {
            return this.decoder.getBounds().height();
        } catch (Exception e) {
            return 0;
        }
    }
    
    @Override
    public int getIntrinsicWidth() {
        if (this.ignoreIntrinsicSize) {
            return -1;
        }
        try {
            return this.decoder.getBounds().width();
        } catch (Exception e) {
            return 0;
        }
    }
    
    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so the view treats the drawable as possibly transparent.
        return -3;
    }
    
    @Override
    public void invalidateSelf() {
        // super notifies the host. The loop skips the host so it is not invalidated twice, and it
        // runs over a copy so the set can change meanwhile.
        super.invalidateSelf();
        
        Set<WeakReference<Callback>> callbacksCopy = new HashSet<>(this.callbacks);
        for (WeakReference<Callback> weakCb : callbacksCopy) {
            Callback callback = weakCb.get();
            if (callback != null && callback != getCallback()) {
                callback.invalidateDrawable(this);
            }
        }
    }
    
    @Override
    public boolean isRunning() {
        return this.decoder.isRunning();
    }
    
    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }
    
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        
        // Scale is view size times sample size over decoded size. For a decoded width of 400, a
        // view width of 200 and sample size 2, the bitmap is 200 wide and the scale is 200*2/400 =
        // 1.0.
        int oldSampleSize = this.decoder.getSampleSize();
        int newSampleSize = this.decoder.updateSampleSize(getBounds().width(), getBounds().height());
        
        this.matrix.setScale(
            ((float) getBounds().width()) * 1.0f * ((float) newSampleSize) / ((float) this.decoder.getBounds().width()),
            ((float) getBounds().height()) * 1.0f * ((float) newSampleSize) / ((float) this.decoder.getBounds().height())
        );
        
        // The bitmap is recreated only when the sample size changes. Otherwise the existing frame
        // pixels are kept.
        if (newSampleSize != oldSampleSize) {
            this.bitmap = Bitmap.createBitmap(
                this.decoder.getBounds().width() / newSampleSize,
                this.decoder.getBounds().height() / newSampleSize,
                Bitmap.Config.ARGB_8888
            );
        }
    }
    
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
    
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Called first so that the current host is registered before any animation starts.
        updateCallbacks();
        
        if (this.autoStart) {
            boolean running = isRunning();
            
            // Starts only when not running and stops only when running, so repeated calls with the
            // same visibility do nothing more.
            if (visible) {
                if (!running) {
                    startAnimation();
                }
            } else if (running) {
                stopAnimation();
            }
        }
        
        return super.setVisible(visible, restart);
    }
    
    @Override
    public void start() {
        // A full restart: stop if running, reset the decoder, then start again through
        // startAnimation.
        if (this.decoder.isRunning()) {
            this.decoder.stop();
        }
        this.decoder.reset();
        startAnimation();
    }
    
    @Override
    public void stop() {
        stopAnimation();
    }
}
