/*
 * Acts as a singleton entry point for image loading. An empty URL is rejected with error code
 * 40219, posted through the dispatcher; any other URL goes to the task executor as a LoadRunnable.
 * The loader owns a dedicated HandlerThread, whose handler LoadRunnable uses for follow-up work.
 * It also holds a static map of in-flight ImageLoadTasks keyed by URL, which all loads share.
 */
package com.vivo.mobilead.util.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.TaskDispatcher;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ImageLoader {

    private static volatile ImageLoader instance;

    private HandlerThread thread;

    private Handler handler;

    /**
     * The thread is started before its Looper is handed to the Handler, which needs a running
     * looper.
     */
    private ImageLoader() {
        thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 194));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private static ConcurrentHashMap<String, ImageLoadTask> tasks = new ConcurrentHashMap<>();

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load(String url) {
        load(url, null);
    }

    /**
     * The empty-URL error is still delivered asynchronously through the dispatcher, and with a
     * null listener nothing happens.
     */
    public void load(final String url, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            TaskDispatcher.getInstance().submit(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (listener != null) {
                        String errorMsg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 223);
                        VivoAdError error = new VivoAdError(errorMsg, 40219);
                        listener.onError(error);
                    }
                }
            });
            return;
        }

        TaskExecutor.execute(new LoadRunnable(this, url, listener));
    }

    /**
     * Returns the live map, not a copy, with a raw type, so callers cast its values.
     */
    public static ConcurrentHashMap getTasks() {
        return tasks;
    }

    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }
}
