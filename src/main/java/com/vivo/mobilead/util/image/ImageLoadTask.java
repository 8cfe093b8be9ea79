/*
 * Loads one image URL as a Callable. call checks the file cache for the URL; on a miss it runs a
 * ProbeRequest through HttpRequestTask and returns error code 40214 if the probe fails or throws.
 * Otherwise it reads from the cache a bitmap for ordinary URLs, or raw bytes (plus a File on
 * Android P and later) for URLs ending in a decoded suffix. The caller then hands the result to a
 * deliver method. Each deliver method posts one callback per listener to the task dispatcher and
 * clears the list, so a listener is notified once per delivery.
 */
package com.vivo.mobilead.util.image;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.http.HttpRequestTask;
import com.vivo.mobilead.http.ProbeRequest;
import com.vivo.mobilead.http.RequestException;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.TaskDispatcher;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ImageLoadTask implements Callable<ImageResult> {

    /**
     * Seeds the listener list with the builder's listener when one is set; the Vector synchronizes
     * single add and clear calls made from different threads.
     */
    public ImageLoadTask(TaskBuilder builder) {
        this.builder = builder;
        listeners = new Vector<>();
        if (TaskBuilder.getListener(builder) != null) {
            listeners.add(TaskBuilder.getListener(builder));
        }
    }

    public TaskBuilder builder;
    public List<ImageLoadListener> listeners;

    /**
     * Carries the URL and an optional first listener; the static getters read the builder's
     * private fields.
     */
    public static class TaskBuilder {

        private ImageLoadListener listener;
        @NonNull
        private String url;

        public TaskBuilder(String url) {
            setUrl(url);
        }

        public TaskBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public TaskBuilder setListener(ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageLoadTask build() {
            return new ImageLoadTask(this);
        }

        public static ImageLoadListener getListener(TaskBuilder builder) {
            return builder.listener;
        }

        public static String getUrl(TaskBuilder builder) {
            return builder.url;
        }
    }

    @Override
    public ImageResult call() {
        String url = TaskBuilder.getUrl(builder);
        // The flag is false for an empty URL, and it looks only at the URL suffix, not at the file
        // content.
        boolean gif = !TextUtils.isEmpty(url) && url.endsWith(StringDecoder.decode(new byte[]{}, 161));
        boolean hasPrimary = FileCache.getInstance().hasPrimary(url);
        ImageResult result = new ImageResult();
        // Only a cache miss triggers the network probe; on a hit the result is read from the cache
        // below.
        if (!hasPrimary) {
            ProbeRequest request = new ProbeRequest(url, null);
            HttpRequestTask task = new HttpRequestTask(request);
            try {
                Object resultObj = task.executeWithRetry(1);
                // A result that is not a ProbeResult counts as success and falls through to the
                // cache read.
                if (resultObj instanceof ProbeRequest.ProbeResult) {
                    ProbeRequest.ProbeResult probeResult = (ProbeRequest.ProbeResult) resultObj;
                    if (!probeResult.success) {
                        String error = StringDecryptor.decodeAndDecrypt(new byte[]{}, 148);
                        result.error = new VivoAdError(error, 40214);
                        return result;
                    }
                }
            } catch (RequestException e) {
                // A request exception is logged with its message appended and maps to the same
                // 40214 code as a failed probe.
                String errorMessage = StringDecryptor.decodeAndDecrypt(new byte[]{}, 50);
                errorMessage += e.getMessage();
                LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), errorMessage);
                String error = StringDecoder.decode(new byte[]{}, 147);
                result.error = new VivoAdError(error, 40214);
                return result;
            }
        }

        // Whatever the cache returns, null included, is stored unchecked, and no error is set on
        // this path.
        if (!gif) {
            Bitmap bitmap = FileCache.getInstance().getBitmap(url);
            result.bitmap = bitmap;
        } else {
            byte[] buffer;

            // The File is only filled on Android P and later; older versions return the bytes
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                File file = FileCache.getInstance().getFile(url);
                result.file = file;
            }
            buffer = FileCache.getInstance().readBytes(url);
            result.bytes = buffer;
        }
        return result;
    }

    /**
     * A listener added after a delivery has cleared the list is only notified by a later deliver
     * call.
     */
    public void addListener(ImageLoadListener listener) {
        listeners.add(listener);
    }

    /**
     * Each callback runs later on the task dispatcher, not on the calling thread, and the list is
     * cleared right after posting. An exception while iterating is logged, and the list is then
     * left uncleared.
     */
    public void deliverBitmap(final Bitmap bitmap) {
        try {
            for (final ImageLoadListener listener : listeners) {
                if (listener != null) {
                    postTask(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onBitmapLoaded(TaskBuilder.getUrl(builder), bitmap);
                        }
                    });
                }
            }
            listeners.clear();
        } catch (Exception e) {
            String errMessage = e.getMessage();
            LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), errMessage);
        }
    }


    public void deliverFile(final byte[] buffer, final File file) {
        try {
            for (final ImageLoadListener listener : listeners) {
                if (listener != null) {
                    postTask(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onFileLoaded(TaskBuilder.getUrl(builder), buffer, file);
                        }
                    });
                }
            }
            listeners.clear();
        } catch (Exception e) {
            String errMessage = e.getMessage();
            LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 107), errMessage);
        }
    }

    /**
     * Unlike the other two deliver methods this one has no try/catch, so an exception while
     * iterating reaches the caller.
     */
    public void deliverError(final VivoAdError error) {
        for (final ImageLoadListener listener : listeners) {
            if (listener != null) {
                postTask(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onError(error);
                    }
                });
            }
        }
        listeners.clear();
    }

    private void postTask(SafeRunnable task) {
        TaskDispatcher.getInstance().submit(task);
    }
}
