/*
 * Serves one image request on an executor thread. A cache hit posts a DeliverResultRunnable to the
 * dispatcher. On a miss it starts a new ImageLoadTask, registers it in the loader's shared task
 * map and waits for it. If a task for the URL already exists and a listener was given, it posts a
 * DeliverPendingRunnable to the loader's handler instead.
 */
package com.vivo.mobilead.util.image;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.TaskDispatcher;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecoder;

public class LoadRunnable extends SafeRunnable {

    public final String url;

    public final ImageLoadListener listener;

    public final ImageLoader loader;

    public LoadRunnable(ImageLoader loader, String url, ImageLoadListener listener) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        byte[] buffer = null;
        File file = null;
        Bitmap bitmap = null;
        // A null url throws here; loads that come through ImageLoader.load never pass an empty
        // one.
        boolean gif = url.endsWith(StringDecoder.decode(new byte[]{}, 158));
        if (gif) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                file = FileCache.getInstance().getFile(url);
            }
            buffer = FileCache.getInstance().readBytes(url);
        } else {
            bitmap = FileCache.getInstance().getBitmap(url);
        }

        if (bitmap == null && buffer == null && file == null) {
            ImageLoadTask task = (ImageLoadTask) ImageLoader.getTasks().get(url);
            // A null listener always starts a new task and replaces any existing map entry for the
            // URL.
            if (task == null || listener == null) {
                // 没有正在执行的任务
                task = new ImageLoadTask.TaskBuilder(url).setListener(listener).build();
                ImageLoader.getTasks().put(url, task);

                Future<ImageResult> future = TaskExecutor.submit(task);

                ImageResult result;
                try {
                    // 最多等待 10 秒钟
                    result = future.get(10000, TimeUnit.MILLISECONDS);
                    // The wait is capped at 10 seconds. A timeout, interruption or task failure
                    // lands in the catch and delivers error code 402110, and after a timeout the
                    // task itself keeps running.
                    VivoAdError error = result.error;
                    if (error == null) {
                        // Picks bitmap or file delivery by its own URL suffix check, which is
                        // separate from the one in ImageLoadTask.call.
                        if (!url.endsWith(StringDecoder.decode(new byte[]{}, 137))) {
                            task.deliverBitmap(result.bitmap);
                        } else {
                            task.deliverFile(result.bytes, result.file);
                        }
                    } else {
                        task.deliverError(error);
                    }
                } catch (Exception e) {
                    if (task != null) {
                        VivoAdError error = new VivoAdError(StringDecoder.decode(new byte[]{}, 177), 402110);
                        task.deliverError(error);
                    }
                } finally {
                    // Cleanup is posted to the loader's handler thread whether delivery succeeded
                    // or failed.
                    ImageLoader.getHandler(loader).post(new CleanupRunnable(this));
                }
            } else {
                // 已经有正在执行的任务
                ImageLoader.getHandler(loader).post(new DeliverPendingRunnable(this));
            }
        } else {
            // 本地存在，直接返回
            TaskDispatcher.getInstance().submit(new DeliverResultRunnable(this, buffer, file, bitmap));
        }
    }

}
