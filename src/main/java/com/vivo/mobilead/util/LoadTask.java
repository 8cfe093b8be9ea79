package com.vivo.mobilead.util;

import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.http.HttpRequestTask;
import com.vivo.mobilead.http.ProbeRequest;
import com.vivo.mobilead.http.RequestException;
import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

/** Loads a URL into the disk cache if it is not there yet, then hands on its image, scaled down by the sample size. */
public class LoadTask extends SafeRunnable {
    private final String url;
    private final int sampleSize;
    private final LoadCallback callback;

    public LoadTask(String url, int sampleSize, LoadCallback callback) {
        this.url = url;
        this.sampleSize = sampleSize;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        FileCache cache = FileCache.getInstance();
        if (!cache.hasPrimary(url)) {
            try {
                new HttpRequestTask(new ProbeRequest(url, null)).execute();
            } catch (RequestException e) {
                LogUtil.error(LoadTask.class.getSimpleName(), e.getErrorMsg());
            }
        }
        if (callback != null) {
            callback.onLoaded(url, cache.getSampledBitmap(url, sampleSize));
        }
    }
}
