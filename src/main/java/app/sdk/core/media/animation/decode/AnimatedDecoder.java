/*
 * Defines a frame decoder that can be started, paused, stopped and reset. Listeners are added and
 * removed, and they hear of the start, of each decoded frame as a ByteBuffer, and of a reset.
 * Bounds and sample size are reported by the subclass.
 */
package app.sdk.core.media.animation.decode;

import android.graphics.Rect;

import java.nio.ByteBuffer;

/** Decodes an animation's frames (R reads them, W writes them) and tells its listeners. */
public abstract class AnimatedDecoder<R, W> {

    public interface FrameListener {
        void onStart();

        void onFrameDecoded(ByteBuffer frameBuffer);

        void onReset();
    }

    public abstract void addListener(FrameListener listener);

    public abstract void removeListener(FrameListener listener);

    public abstract boolean isRunning();

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract void reset();

    public abstract Rect getBounds();

    public abstract int getSampleSize();

    public abstract int updateSampleSize(int width, int height);
}
