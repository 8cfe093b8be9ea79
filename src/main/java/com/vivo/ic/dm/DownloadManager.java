/*
 * A singleton that keeps each download as a row in the Downloads.Impl provider and runs transfers
 * on a thread pool. init must come first, because it sets the context, pool and config that every
 * other call reads. start inserts a row and launches it, pause and cancel mark the id as stopped
 * for the transfer loop to see, and resume launches it again. Each launch gets a fresh token, so
 * an older worker for the same id also counts as stopped. Every row write is read back and passed
 * to the report listener.
 */
package com.vivo.ic.dm;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.ic.dm.config.CaptivePortalChecker;
import com.vivo.ic.dm.config.ConfigStore;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.PriorityThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Downloads files over HTTP into the configured folder, one row of Downloads.Impl.CONTENT_URI each.
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String BY_ID = Downloads.Impl._ID + "=?";
    private static final DownloadManager instance = new DownloadManager();

    /**
     * The field is volatile so isInit, called from any thread, sees the config after init. It is
     * assigned after the pool exists.
     */
    private volatile DownloadConfig config;
    private Context context;
    private ExecutorService executor;
    // Downloads that were paused or cancelled while their transfer ran.
    private final Set<Long> stopped = ConcurrentHashMap.newKeySet();
    // Token of the latest worker started for each download, and the token of the worker on this thread.
    private final ConcurrentHashMap<Long, Object> workers = new ConcurrentHashMap<Long, Object>();
    /**
     * Each worker sets this on its pool thread and removes it when done, because pool threads are
     * reused and a leftover token could match a later download.
     */
    private final ThreadLocal<Object> worker = new ThreadLocal<Object>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized void init(DownloadConfig config) {
        context = BaseLib.getContext();
        ConfigStore.getInstance().init(context);
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(config.concurrentNum);
        // A SynchronousQueue holds no tasks, so each execute either goes to an idle thread or
        // creates a new one. The slots in GlobalConfigManager, not the pool, limit how many
        // downloads transfer at once.
        executor = new ThreadPoolExecutor(config.coreSize, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), (ThreadFactory) PriorityThread::new);
        this.config = config;
        if (config.autoStartDownload) {
            for (DownloadInfo info : queryDownloads(Downloads.Impl.COLUMN_STATUS + " IN (?,?)", new String[]{
                    String.valueOf(Downloads.Impl.STATUS_PENDING), String.valueOf(Downloads.Impl.STATUS_RUNNING)}, null)) {
                run(info.getId());
            }
        }
    }

    public boolean isInit() {
        return config != null;
    }

    /**
     * Returns the new row's id, or -1 if the provider refuses the insert. transfer later reads the
     * uri and hint from this row.
     */
    public long start(ContentValues values) {
        Uri row = resolver().insert(Downloads.Impl.CONTENT_URI, values);
        if (row == null) {
            return -1L;
        }
        long id = ContentUris.parseId(row);
        run(id);
        return id;
    }

    public void pause(long id) {
        DownloadInfo info = query(id);
        // Only a downloading row is paused. stopped is set before the status write so the running
        // loop ends at its next read; unknown and finished ids are left alone.
        if (info != null && Downloads.Impl.isDownloading(info.getStatus())) {
            stopped.add(id);
            setStatus(id, Downloads.Impl.STATUS_PAUSED_BY_APP);
        }
    }

    public void resume(long id) {
        DownloadInfo info = query(id);
        // Any row that is neither downloading nor successful is resumed, which includes paused,
        // waiting and failed rows. The transfer continues from the bytes already on disk when the
        // server answers 206.
        if (info != null && !Downloads.Impl.isDownloading(info.getStatus())
                && !Downloads.Impl.isStatusSuccess(info.getStatus())) {
            setStatus(id, Downloads.Impl.STATUS_PENDING);
            run(id);
        }
    }

    public void cancel(long id) {
        DownloadInfo info = query(id);
        if (info == null) {
            return;
        }
        // The id is marked stopped before the row and file are deleted, so a running loop stops at
        // its next read. The result of the file delete is ignored.
        stopped.add(id);
        resolver().delete(Downloads.Impl.CONTENT_URI, BY_ID, new String[]{String.valueOf(id)});
        if (info.getFileName() != null) {
            new File(info.getFileName()).delete();
        }
    }

    /**
     * Returns an empty list, not null, when the provider gives no cursor or no rows. The cursor is
     * closed even if building a DownloadInfo throws.
     */
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
        Cursor c = resolver().query(Downloads.Impl.CONTENT_URI, null, selection, selectionArgs, sortOrder);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    infos.add(new DownloadInfo(c));
                }
            } finally {
                c.close();
            }
        }
        return infos;
    }

    private DownloadInfo query(long id) {
        List<DownloadInfo> infos = queryDownloads(BY_ID, new String[]{String.valueOf(id)}, null);
        return infos.isEmpty() ? null : infos.get(0);
    }

    private ContentResolver resolver() {
        return context.getContentResolver();
    }

    private void run(final long id) {
        // Putting a new token in workers replaces any earlier worker's token, so an older transfer
        // for this id sees isStopped true and quits. Clearing stopped lets a paused id run again.
        final Object token = new Object();
        workers.put(id, token);
        stopped.remove(id);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GlobalConfigManager slots = GlobalConfigManager.getInstance();
                worker.set(token);
                try {
                    // Blocks until a download slot is free. An interrupt while waiting ends the
                    // worker without touching the row or releasing a slot it never got.
                    slots.acquireSlot();
                } catch (InterruptedException e) {
                    worker.remove();
                    workers.remove(id, token);
                    return;
                }
                // The slot and token are given back even when transfer throws an unchecked
                // exception. remove(id, token) drops the entry only while it is still this
                // worker's, leaving a newer launch's token in place.
                try {
                    transfer(id);
                } finally {
                    worker.remove();
                    workers.remove(id, token);
                    slots.releaseSlot();
                }
            }
        });
    }

    private boolean isStopped(long id) {
        // True when the id was paused or cancelled, or when another launch has replaced this
        // thread's token.
        return stopped.contains(id) || workers.get(id) != worker.get();
    }

    private void transfer(long id) {
        DownloadInfo info = query(id);
        // If the row was deleted, or the launch was stopped before a slot was free, the worker
        // ends here without writing anything.
        if (info == null || isStopped(id)) {
            return;
        }
        // The row is only marked here. In this class, nothing but resume launches it again.
        if (!config.allowDownloadInMobile && isMobileNetwork()) {
            setStatus(id, Downloads.Impl.STATUS_QUEUED_FOR_WIFI);
            return;
        }
        File file = new File(config.downloadDir, String.valueOf(info.getHint()));
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) ConnectionFactory.getInstance().openConnection(new URL(info.getUri()), null, 1);
            // The bytes already on disk set the resume point. With 5000 bytes saved, the request
            // asks for "bytes=5000-". A missing file has length 0, so no Range header is sent.
            long done = file.length();
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            // Any other code ends the attempt. A code of 400 or above is stored as the status
            // itself, so a 404 leaves 404 in the row. Redirects and other codes below 400 store
            // STATUS_BAD_REQUEST.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                setStatus(id, code >= 400 ? code : Downloads.Impl.STATUS_BAD_REQUEST);
                return;
            }
            // A 200 means the server ignored the range and is sending the whole file. Counting
            // restarts at 0, and the stream below opens without append, overwriting the partial
            // file.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            long length = conn.getContentLengthLong();
            ContentValues values = new ContentValues();
            values.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_RUNNING);
            values.put(Downloads.Impl._DATA, file.getPath());
            // The total is the bytes held plus this response's length: 5000 saved and a 206 of
            // 3000 gives 8000. An unknown length, reported as -1, is stored as -1.
            values.put(Downloads.Impl.COLUMN_TOTAL_BYTES, length < 0 ? -1 : done + length);
            update(id, values);
            // A pause or cancel that arrived while connecting ends the transfer here. The row is
            // set to paused only if this is still the latest launch, so a replaced worker doesn't
            // overwrite a newer one's row.
            if (isStopped(id)) {
                if (workers.get(id) == worker.get()) {
                    setStatus(id, Downloads.Impl.STATUS_PAUSED_BY_APP);
                }
                return;
            }
            file.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, done > 0);
            try {
                byte[] buffer = new byte[8192];
                long reported = System.currentTimeMillis();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before each write, so at most one buffer is read but not written
                    // after a stop. The return still closes both streams in the finally and leaves
                    // the row's status to whoever stopped it.
                    if (isStopped(id)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is written at most once per gap and only after a read. The success
                    // write below records the final count, so bytes read after the last report
                    // still reach the row.
                    if (System.currentTimeMillis() - reported >= config.downloadProgressGapMs) {
                        reported = System.currentTimeMillis();
                        values = new ContentValues();
                        values.put(Downloads.Impl.COLUMN_CURRENT_BYTES, done);
                        update(id, values);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // On success, current and total both become the bytes actually held, replacing the
            // server's length.
            values = new ContentValues();
            values.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_SUCCESS);
            values.put(Downloads.Impl.COLUMN_CURRENT_BYTES, done);
            values.put(Downloads.Impl.COLUMN_TOTAL_BYTES, done);
            update(id, values);
        } catch (IOException e) {
            VLog.i(TAG, "download " + id + " failed: " + e);
            // A failure after a pause, cancel or newer launch leaves the row alone, because the
            // stop already set its status.
            if (!isStopped(id)) {
                // With detection on, a failure on a network that reaches nowhere waits for the network.
                boolean offline = config.detect && !CaptivePortalChecker.getInstance().isReachable(context);
                setStatus(id, offline ? Downloads.Impl.STATUS_WAITING_FOR_NETWORK : Downloads.Impl.STATUS_HTTP_DATA_ERROR);
            }
        } finally {
            // The connection is closed on every exit, including the early returns for bad codes
            // and stops.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the active network counts. With no network at all this returns false, so the
        // transfer is tried and fails with an IOException.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private void setStatus(long id, int status) {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_STATUS, status);
        update(id, values);
    }

    // Writes the row and tells the report listener of it.
    private void update(long id, ContentValues values) {
        // The row is queried again so the listener gets every column, not just the changed ones,
        // at the cost of one query per write. A deleted row updates nothing, and the listener is
        // not called for it.
        resolver().update(Downloads.Impl.CONTENT_URI, values, BY_ID, new String[]{String.valueOf(id)});
        DownloadInfo info = query(id);
        if (info != null && config.dataReportListener != null) {
            config.dataReportListener.onReport(info);
        }
    }
}
