/*
 * Decodes image files, byte arrays and resources into Android bitmaps sized for a target
 * ImageView, and GIF files into Movie objects. decodeImage sends a file either to the AVIF path,
 * picked by a forcing flag or by the header test in isAvif, or to decodeSampledFile, which uses
 * BitmapFactory. Both paths get a Size2 from computeTargetSize, turn it into an integer sample
 * factor with calculateSampleSize, and rescale with scaleBitmap when Size2 carries the shrink
 * flag. AVIF decoding is gated and counted through the shared RateLimiter singleton, and on
 * Android 12 and later a failed AVIF decode falls back to BitmapFactory.
 */
package ad.bidding.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import ad.bidding.sdk.core.common.runtime.AppContext;
import app.ads.bidding.media.image.drawable.AdDrawable;
import app.ads.bidding.media.image.drawable.check.AdFileChecker;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Bitmap Decoder
 *
 */
public class BitmapDecoder {

    /**
     * Create new instance
     */
    public BitmapDecoder() {
        super();
    }

    /**
     * Scale file bitmap to fit target image-view bitmap
     *
     * @param file
     * @return decoded image or null if failed to decode
     */
    public static Bitmap decodeFile(File file, ImageView targetImageView) {
        // Passing false means the AVIF path is taken only when isAvif finds the AVIF header in the
        // file.
        return decodeImage(file, targetImageView, false);
    }

    /**
     * Decode image bytes to bitmap
     *
     * @param data byte array of an image
     * @return decoded bitmap
     */
    public static Bitmap decodeByteArray(byte[] data) {
        Bitmap result;

        // Null or empty input returns null without calling BitmapFactory; decode exceptions are
        // logged and also give null.
        if (data != null && data.length > 0) {
            try {
                result = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Exception exception) {
                AppLogger.logException(exception.getMessage(), exception);
                result = null;
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Decode GIF file into a Movie
     *
     * @param file target file
     * @return decoded Movie object or null if the file is not a valid GIF
     */
    public static Movie decodeMovie(File file) {
        // Returns null when the header is not GIF87a or GIF89a, when reading or decoding throws,
        // or when the decoded movie reports a zero width or height.
        Movie movie = null;
        long startTime = System.currentTimeMillis();
        if (isGif(file)) {
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            try {
                fis = new FileInputStream(file);
                // The whole file is copied into memory in 1 KB chunks so Movie can decode it from
                // a byte array; the loop stops once read returns -1.
                baos = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                int readSize;
                while ((readSize = fis.read(buffer)) > 0) {
                    baos.write(buffer, 0, readSize);
                }
                baos.flush();
                byte[] data = baos.toByteArray();
                movie = Movie.decodeByteArray(data, 0, data.length);

            } catch (Throwable throwable) {
                // Throwables, not only exceptions, are caught here, so failures such as running
                // out of memory on a large GIF also end in a null result.
                AppLogger.logException(StringDecryptor.decode(new byte[]{}, 133) + throwable.getMessage(), throwable);
            } finally {
                // Each stream is closed in its own try so a failing close on one still lets the
                // other close.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception exception) {
                        AppLogger.logException(exception.getMessage(), exception);
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (Exception exception) {
                        AppLogger.logException(exception.getMessage(), exception);
                    }
                }
            }

            if (movie != null) {
                long endTime = System.currentTimeMillis();
                // File size is logged in kilobytes, for example 51200 bytes becomes 50.0, together
                // with the dimensions, the duration and the elapsed decode time.
                float fGifFileSize = (file.length() / 1024f);
                int width = movie.width();
                int height = movie.height();
                AppLogger.logVerbose(String.format(StringDecryptor.decode(new byte[]{}, 125),
                        fGifFileSize, width, height, movie.duration(),
                        (endTime - startTime), file.getAbsoluteFile()));

                // Verify GIF size
                if (width == 0 || height == 0) {
                    AppLogger.logMessage(StringDecryptor.decode(new byte[]{}, 201) + width
                            + StringDecoder.decode(new byte[]{}, 232) + height);
                    // A movie with no drawable area is discarded so callers get null rather than
                    // an unusable Movie.
                    movie = null;
                }
            }
        }

        return movie;
    }

    /**
     * Open and decode image file
     *
     * @param file             image file
     * @param targetImageView  target view
     * @param displayAvifError decode as AVIF without checking the file header
     * @return decoded image or null
     */
    public static Bitmap decodeImage(File file, ImageView targetImageView, boolean displayAvifError) {
        Bitmap result;

        // The flag skips the header check and forces the AVIF decoder; the flag is checked first,
        // so isAvif is not called when it is true.
        if (displayAvifError || isAvif(file)) {
            AppLogger.logWarning(StringDecryptor.decode(new byte[]{}, 118), StringDecryptor.decode(new byte[]{}, 38));
            result = decodeAvif(file, targetImageView);
            // decodeAvif returns null both when decoding fails and when RateLimiter blocks it, and
            // either case falls through to the version check.
            if (result != null) {
                return result;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The platform decodes AVIF itself from Android 12 on.
                AppContext.get().getReporter().report(StringDecoder.decode(new byte[]{}, 146), 0);
                return decodeSampledFile(file.getAbsolutePath(), targetImageView);
            }
            // Below Android 12 a failed AVIF decode gives null, with no BitmapFactory attempt.
            result = null;
        }
        else {
            result = decodeSampledFile(file.getAbsolutePath(), targetImageView);
        }

        return result;
    }

    public static Bitmap decodeSampledFile(String filePath, ImageView targetView) {
        long startTime = System.currentTimeMillis();

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // returns no pixels; if the file can't be read these are -1, which gives a sample size of
        // 1.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate sample size to fit target view
        Size2 size = computeTargetSize(targetView, options.outWidth, options.outHeight);
        // Example: a 1200x800 file with a 300x200 target gives ratios 4 and 4, so inSampleSize is
        // 4; BitmapFactory may round this down to a power of two.
        options.inSampleSize = optionsSampleSize(options, Size2.widthOf(size), Size2.heightOf(size));

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        // Scale bitmap to fit exact size
        if (Size2.isShrink(size)) {
            // Sampling only gets near the target, so when computeTargetSize marked a shrink the
            // result is stretched to the exact width and height; scaleBitmap returns null for a
            // null bitmap.
            bitmap = scaleBitmap(bitmap,
                    Size2.widthOf(size), Size2.heightOf(size));
        }

        if (bitmap != null) {
            AppLogger.logVerbose(filePath, System.currentTimeMillis() - startTime);
        }

        return bitmap;
    }

    /**
     * Open and scale down AVIF image file to reduce memory usage
     *
     * @param file            image file
     * @param targetImageView target view
     * @return scaled image
     */
    public static Bitmap decodeAvif(File file, ImageView targetImageView) {
        long startTime = System.currentTimeMillis();

        AvifDecoder avifDecoder = null;
        AvifImage avifImage = null;
        // Both gate checks run before any file I/O; a null result here is not counted by
        // RateLimiter.
        if (!RateLimiter.getInstance().isEnabled()) {
            return null;
        }
        if (RateLimiter.getInstance().isBelowThreshold()) {
            return null;
        }
        AppLogger.logWarning(StringDecryptor.decode(new byte[]{}, 118), StringDecryptor.decode(new byte[]{}, 29));
        try {
            // Load file into memory
            byte[] byteArray = readFileBytes(file);
            avifDecoder = AvifDecoder.fromByteArray(byteArray);

            // Check decoded
            if (avifDecoder.nextImage() != 0) {
                String diag = StringDecoder.decode(new byte[]{}, 119) + avifDecoder.getDiag();
                AppLogger.logWarning(StringDecryptor.decode(new byte[]{}, 149), diag);
                RateLimiter.getInstance().increment();
                return null;
            }

            int width = avifDecoder.getWidth();
            int height = avifDecoder.getHeight();

            // Decode target size
            Size2 size = computeTargetSize(targetImageView, width, height);

            // Calculate sample size to fit target view
            int sampleSize = calculateSampleSize(width, height,
                    Size2.widthOf(size), Size2.heightOf(size));

            // Sample size should be >= 1
            if (sampleSize < 1) {
                // calculateSampleSize returns at least 1 when its inputs are positive; this clamp
                // keeps the divisions below from dividing by zero or yielding a negative size.
                sampleSize = 1;
            }

            // Create a scaled down image
            avifImage = avifDecoder.getScaledImage(width / sampleSize, height / sampleSize);

            Bitmap bitmapResult = avifImage.getBitmap(true);

            if (Size2.isShrink(size)) {

                // Resize
                bitmapResult = scaleBitmap(bitmapResult,
                        Size2.widthOf(size), Size2.heightOf(size));
            }

            if (bitmapResult == null) {
                AppLogger.logWarning(StringDecoder.decode(new byte[]{}, 201), StringDecryptor.decode(new byte[]{}, 109));
                // A null bitmap takes a different RateLimiter call from decode failures: reset
                // here, increment there.
                RateLimiter.getInstance().reset();
                return null;
            }

            // Only a successful decode reaches checkState before returning the bitmap.
            RateLimiter.getInstance().checkState();
            return bitmapResult;
        } catch (Exception exception) {
            String message = StringDecoder.decode(new byte[]{}, 115) + exception;
            AppLogger.logWarning(StringDecryptor.decode(new byte[]{}, 147), message);
            RateLimiter.getInstance().increment();
            return null;
        } finally {
            // The finally block runs on every return inside the try, so the native decoder and
            // image are released on success, failure and exception alike.
            if (avifDecoder != null) {
                avifDecoder.reset();
                avifDecoder.destroy();
            }
            if (avifImage != null) {
                avifImage.destroy();
            }
        }
    }

    static public int calculateSampleSize(int realWidth, int realHeight,
                                          int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        // The factor stays 1 unless the real size exceeds the request in at least one dimension,
        // so images are never sampled up.
        if (realWidth > reqWidth || realHeight > reqHeight) {
            final float widthRatio = realWidth * 1.0f / reqWidth;
            final float heightRatio = realHeight * 1.0f / reqHeight;
            // Each ratio is rounded to nearest, not down, and the larger wins: 1000x500 against
            // 300x200 gives 3.33 and 2.5, rounded to 3 and 3, so the factor is 3.
            inSampleSize = Math.max(Math.round(widthRatio), Math.round(heightRatio));
        }
        return inSampleSize;
    }

    static public Size2 computeTargetSize(ImageView iv, int realWidth, int realHeight) {
        Size2 size = new Size2();
        int width = 0;
        int height = 0;
        boolean shrink = false;
        // A null view skips straight to the defaults from NumberUtils for both dimensions.
        if (iv != null) {
            width = iv.getWidth();
            height = iv.getHeight();
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            if (params != null) {
                // Only positive layout sizes count as fallbacks, since MATCH_PARENT and
                // WRAP_CONTENT are negative constants; a measured size wins when the view has been
                // laid out.
                if (width <= 0 && params.width > 0) {
                    width = params.width;
                }
                if (height <= 0 && params.height > 0) {
                    height = params.height;
                }
                // When exactly one side wraps its content, the other side is derived from the
                // image's aspect ratio and shrink is set if the image is larger along the known
                // side.
                if (realWidth > 0 && realHeight > 0) {
                    if (width > 0 && params.width != ViewGroup.LayoutParams.WRAP_CONTENT
                            && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // Example: width 300 and a 1200x800 image give height round(300*800/1200)
                        // = 200, and shrink is true because 1200 > 300.
                        height = Math.round(width * realHeight / (float) realWidth);
                        shrink = realWidth > width;
                        Size2.setShrink(size, shrink);
                    }
                    else if (height > 0 && params.height != ViewGroup.LayoutParams.WRAP_CONTENT
                            && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        width = Math.round(height * realWidth / (float) realHeight);
                        shrink = realHeight > height;
                        Size2.setShrink(size, shrink);
                    }
                }
            }
        }
        Context ctx = AppContext.get().getContext();
        // Any dimension still unresolved, as with an unlaid-out view using MATCH_PARENT, takes the
        // default from NumberUtils for the app context; shrink stays false in that case.
        if (width <= 0) {
            width = NumberUtils.getDefaultWidth(ctx);
        }
        if (height <= 0) {
            height = NumberUtils.getDefaultHeight(ctx);
        }

        Size2.setWidth(size, width);
        Size2.setHeight(size, height);
        return size;
    }

    static public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        // A zero target dimension means no scaling, and a matching size returns the same bitmap
        // instance rather than a copy.
        if (newWidth == 0 || newHeight == 0) {
            return bitmap;
        }
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        if (oldWidth == newWidth && newHeight == oldHeight) {
            return bitmap;
        }
        Matrix mtx = new Matrix();
        // The axes are scaled independently, so the aspect ratio is not kept: 400x300 to 200x100
        // uses sx 0.5 and sy 0.333.
        final float sx = newWidth / (float) oldWidth;
        final float sy = newHeight / (float) oldHeight;
        mtx.postScale(sx, sy);
        // Filtering is on for smoother scaling; the returned bitmap is a new one and the source is
        // left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, mtx, true);
    }


    /**
     * Open image file as a drawable if the file exists and is supported.
     */
    static public AdDrawable openFile(File file, String openFile) {
        AdDrawable result;

        // Null is returned when the file is null, missing, or rejected by AdFileChecker; otherwise
        // both arguments are passed to AdDrawable.create.
        if (file != null && file.exists() && AdFileChecker.isSupported(file)) {
            result = AdDrawable.create(file, openFile);
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Decode single bitmap resource from ID
     *
     * @param resId resource ID
     * @return decoded bitmap
     */
    public static Bitmap decodeResource(Context context, int resId) {
        Bitmap result;

        // Resource ids of zero or below give null without touching the context.
        if (resId <= 0) {
            result = null;
        }
        else try {
            result = BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Exception exception) {
            AppLogger.logException(exception.getMessage(), exception);
            result = null;
        }

        return result;
    }

    public static boolean isGif(File file) {
        boolean result = false;

        String message;
        // Each failure reason builds a log message and leaves the result false; a successful
        // header check, or a read exception that is already logged, leaves the message null.
        if (file == null) {
            message = StringDecoder.decode(new byte[]{}, 137);
        }
        else if (!file.exists()) {
            message = file.getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 7);
        }
        else if (file.length() < 6) {
            message = file.getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 29) + file.length();
        }
        else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buff = new byte[6];
                int readSize = fis.read(buff);
                // A single read is relied on; fewer than six bytes returned counts as not a GIF,
                // even for a longer file.
                if (readSize < buff.length) {
                    message = file.getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 69) + readSize
                            + StringDecoder.decode(new byte[]{}, 49);
                }
                else if ((buff[0] == 71)  // G
                        && (buff[1] == 73) // I
                        && (buff[2] == 70) // F
                        && (buff[3] == 56) // 8
                        && ((buff[4] == 55) || (buff[4] == 57)) // 7 9
                        && (buff[5] == 97)) {  // a
                    result = true;
                    message = null;
                }
                else {
                    message = null;
                }
            } catch (Exception exception) {
                message = null;
                AppLogger.logException(exception.getMessage(), exception);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception exception) {
                        AppLogger.logException(exception.getMessage(), exception);
                    }
                }
            }
        }
        if (message != null) {
            AppLogger.logMessage(message);
        }

        return result;
    }

    static public boolean isAvif(File file) {
        boolean result = false;

        String message;
        if (file == null) {
            message = StringDecryptor.decode(new byte[]{}, 139);
        }
        else if (!file.exists()) {
            message = file.getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 208);
        }
        else if (file.length() < 12) {
            message = file.getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 184) + file.length();
        }
        else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buff = new byte[12];
                int readSize = fis.read(buff);
                if (readSize < buff.length) {
                    message = file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 69) + readSize
                            + StringDecryptor.decode(new byte[]{}, 70);
                }
                else if ((buff[4] == 102)     // f
                        && (buff[5] == 116)   // t
                        && (buff[6] == 121)   // y
                        && (buff[7] == 112)   // p
                        && (buff[8] == 97)   // a
                        && (buff[9] == 118)  // v
                        && (buff[10] == 105)   // i
                        && (buff[11] == 102)) { // f
                    result = true;
                    message = null;
                }
                else {
                    message = null;
                }
            } catch (Exception exception) {
                message = null;
                AppLogger.logException(exception.getMessage(), exception);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception exception) {
                        AppLogger.logException(exception.getMessage(), exception);
                    }
                }
            }
        }

        if (message != null) {
            AppLogger.logMessage(message);
        }

        return result;
    }

    static public int optionsSampleSize(BitmapFactory.Options options,
                                        int width, int height) {
        // Compares the real size from a bounds-only decode with the requested size; options must
        // already hold outWidth and outHeight.
        return calculateSampleSize(options.outWidth, options.outHeight, width, height);
    }

    /**
     * Reads the whole file into memory; a missing file or read error throws IOException to the
     * caller, and the input stream is closed in finally even then.
     */
    static public byte[] readFileBytes(File file) throws IOException {
        // Read the whole file in 16k chunks
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];

        try {
            int bytesRead;
            while ((bytesRead = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
        } finally {
            bis.close();
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable
        // afterwards.
        baos.close();

        return baos.toByteArray();
    }

    //////////////
    // classes
    //////////////

    static public class Size2 {

        public int width;
        public int height;
        public boolean shrink;

        public static boolean isShrink(Size2 size) {
            return size.shrink;
        }

        public static int widthOf(Size2 size) {
            return size.width;
        }

        /**
         * Each setter returns the value it stored, so a call can also be used as an expression.
         */
        public static boolean setShrink(Size2 size, boolean shrink) {
            size.shrink = shrink;
            return shrink;
        }

        public static int heightOf(Size2 size) {
            return size.height;
        }

        public static int setHeight(Size2 size, int height) {
            size.height = height;
            return height;
        }

        public static int setWidth(Size2 size, int width) {
            size.width = width;
            return width;
        }

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }
    }

}
