/*
 * Resizes bitmaps and makes blurred copies. blur shrinks the image through scale, runs boxBlur
 * along rows and then down columns, and reports through BlurCallback from inside the task handed
 * to TaskRunner.runOnWorker. Shrinking first cuts the work: a 400x300 image at scale 4 is blurred
 * as 100x75.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

// Scales an ad's image, and blurs it on a worker thread for a background.
public final class BitmapUtils2 {
    private BitmapUtils2() {
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // Math.max keeps each side at least 1 pixel, because createScaledBitmap rejects a zero
        // size; a 3-pixel-wide image at scale 4 becomes 1 wide, not 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    // Blurs the image shrunk by the given scale, with a box of the given radius in pixels.
    public static void blur(final Bitmap bitmap, final float scale, final int radius, final BlurCallback callback) {
        TaskRunner.runOnWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    Bitmap small = scale(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale));
                    int w = small.getWidth();
                    int h = small.getHeight();
                    int[] pixels = new int[w * h];
                    small.getPixels(pixels, 0, w, 0, 0, w, h);
                    boxBlur(pixels, w, h, radius, true);
                    boxBlur(pixels, w, h, radius, false);
                    callback.onBlurred(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
                } catch (RuntimeException e) {
                    // A RuntimeException thrown while scaling or blurring ends in onBlurFailed
                    // with the exception's text instead of onBlurred.
                    callback.onBlurFailed(String.valueOf(e));
                }
            }
        });
    }

    // Averages each pixel with its neighbours within the radius along rows or columns.
    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean rows) {
        int lines = rows ? h : w;
        int length = rows ? w : h;
        // Each row or column is copied into line first, so the averages read the original values
        // rather than ones already blurred earlier in the same line.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[rows ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                // The window is clipped at the ends, so edge pixels average fewer neighbours: with
                // radius 2, i=0 covers 0..2 (n=3), while i=5 covers 3..7 (n=5).
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                for (int j = from; j <= to; j++) {
                    // Alpha uses the unsigned shift so that an alpha of 0xFF stays 255 instead of
                    // turning negative; each channel is summed separately and then divided by n
                    // with truncation.
                    a += line[j] >>> 24;
                    r += (line[j] >> 16) & 0xFF;
                    g += (line[j] >> 8) & 0xFF;
                    b += line[j] & 0xFF;
                }
                int n = to - from + 1;
                pixels[rows ? l * w + i : i * w + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    public interface BlurCallback {
        void onBlurred(Bitmap blurred);

        void onBlurFailed(String error);
    }
}
