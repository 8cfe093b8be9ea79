/*
 * Keeps a bounded on-disk cache of downloaded files, keyed by a hash of each path or URL, with an
 * in-memory LinkedHashMap mirrored by an append-only index file in the app cache directory. init
 * replays the index into the map, creates the cache directory and evicts entries. cacheFile
 * renames a finished temp file into place and records it through putEntry, which updates the map
 * and appends an index line together. evictExpired first drops entries older than maxAge, then
 * drops the earliest-inserted entries until the summed size fits maxSize. init and cacheFile hold
 * the shared LOCK while doing this; isCached reads the map without it.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.HashUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class CacheManager {
    /**
     * Created eagerly when the class loads, so every caller shares one map and one set of limits.
     */
    private static CacheManager instance=new CacheManager();
    /**
     * Shared monitor for init and cacheFile, so index replay, eviction and index appends do not
     * interleave.
     */
    private static final byte[] LOCK =new byte[]{ };
    private CacheManager(){
        Collections.synchronizedMap(entries);
    }
    public static CacheManager getInstance(){return instance;}
    /**
     * Limit in bytes; the default is 3000 × 1024 = 3,072,000. setMaxSize replaces it using
     * kilobyte units.
     */
    private long maxSize=3000*1024L;//缓存最大容量
    /**
     * Rebuilt on each evictExpired call from unexpired entries, then cleared to zero when the
     * cache is within the limit.
     */
    private long totalSize;
    /**
     * Default insertion order means size eviction removes the earliest-inserted keys first;
     * re-putting an existing key keeps its original position.
     */
    private final LinkedHashMap<String,CacheEntry> entries=new LinkedHashMap<>();
    /**
     * Default is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; setExpireMinutes replaces it.
     */
    private long maxAge=3*24*60*60*1000L;//缓存过期时间

    /**
     * Returns an empty string for a null context or empty uri. Below Android N it switches to
     * external storage, and if that throws, the cache-directory path computed first is kept.
     */
    private String getFilePath(Context ctx, String uri) {
        String path = "";
        if (ctx != null && !TextUtils.isEmpty(uri)) {
            path = ctx.getCacheDir() + StringDecoder.decode(new byte[]{}, 250) + DownloadUtils.encodeFileName(uri);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 180) + StringDecoder.decode(new byte[]{}, 97)+DownloadUtils.encodeFileName(uri);
                } catch (Exception e) {
                }
            }
        }

        return path;
    }
    /**
     * The path is resolved through DownloadUtils.getDownloadPath; a missing file or a thrown
     * exception both give false.
     */
    private boolean deleteFile(Context ctx, String path) {
        File fp = new File(DownloadUtils.getDownloadPath(ctx, path));
        try {
            return fp.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Source location that renameCacheFile moves from; unlike getFilePath it stays under the cache
     * directory on every Android version.
     */
    private String getTempPath(Context ctx, String uri) {
        String path = "";
        if (ctx != null && !TextUtils.isEmpty(uri)) {
            path = ctx.getCacheDir() + StringDecryptor.decode(new byte[]{}, 252) + DownloadUtils.encodeFileName(uri);
        }

        return path;
    }

    /**
     * Gives false when the temp file is absent, the rename fails or anything throws; only a
     * successful rename gives true.
     */
    private boolean renameCacheFile(Context ctx, String path) {
        try {
            String tmppath = getTempPath(ctx, path);
            File fpTmp = new File(tmppath);
            File fp = new File(getFilePath(ctx, path));
            if (!fpTmp.exists()) {
                return false;
            } else {
                boolean renamed = fpTmp.renameTo(fp);
                return renamed;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * mkdirs also returns false when the directory already exists, so false does not mean the
     * directory is missing; init ignores the result.
     */
    private boolean ensureDirectory(Context ctx) {
        if (ctx == null) {
            return false;
        } else {
            String path = ctx.getCacheDir() + StringDecoder.decode(new byte[]{}, 49);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 18) + StringDecoder.decode(new byte[]{}, 226);
                } catch (Exception e) {
                    path = "";
                }
            }

            if (!TextUtils.isEmpty(path)) {
                File fp = new File(path);

                try {
                    return fp.mkdirs();
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * True when the index file already exists or was just created, which lets appendEntry call it
     * before every write.
     */
    private boolean ensureIndexFile(Context ctx) {
        if (ctx == null) {
            return false;
        } else {
            String path = this.getIndexPath(ctx);
            File fp = new File(path);
            if (fp.exists()) {
                return true;
            } else {
                try {
                    return fp.createNewFile();
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    /**
     * Replays index lines in file order, so the last line for a key decides whether it stays.
     * Parse or I/O errors are swallowed, leaving whatever was loaded so far.
     */
    private void loadIndex(Context ctx, LinkedHashMap<String, CacheEntry> map) {
        if (ctx != null && map != null) {
            File fp = new File(getIndexPath(ctx));
            if (!fp.exists()) {
                this.ensureIndexFile(ctx);
            } else {
                FileReader r = null;

                try {
                    r = new FileReader(fp);
                    BufferedReader br = new BufferedReader(r);
                    String line = null;
                    int count = 0;

                    while(true) {
                        // readLine gives null at end of file, and isEmpty treats that like a blank
                        // line, so a blank line in the middle also ends the replay.
                        if (TextUtils.isEmpty(line = br.readLine())) {
                            // 记录过多时重建索引文件，只写入当前有效的条目
                            if (count > 500 && map.size() > 0 && fp.delete() && this.ensureIndexFile(ctx)) {
                                Iterator keys = map.keySet().iterator();

                                while(keys.hasNext()) {
                                    String key = (String)keys.next();
                                    CacheEntry ce = (CacheEntry)map.get(key);
                                    if (ce != null) {
                                        ce.action = StringDecoder.decode(new byte[]{}, 141);
                                        this.appendEntry(ctx, ce);
                                    }
                                }
                            }
                            break;
                        }

                        // Counted before validation, so malformed lines also push the total toward
                        // the rewrite threshold.
                        ++count;
                        CacheEntry ce = this.parseEntry(line);
                        if (this.isValidEntry(ce)) {
                            // An action equal to either decoded marker removes the key; any other
                            // action adds or replaces the entry.
                            if (!StringDecoder.decode(new byte[]{}, 129).equals(ce.action) && !StringDecryptor.decode(new byte[]{}, 115).equals(ce.action)) {
                                map.put(ce.key, ce);
                            } else {
                                map.remove(ce.key);
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (r != null) {
                        try {
                            r.close();
                        } catch (Exception e) {
                        }
                    }

                }

            }
        }
    }

    /**
     * Needs a non-null context; every caller checks for null first.
     */
    private String getIndexPath(@NonNull Context ctx) {
        return ctx.getCacheDir() + StringDecryptor.decode(new byte[]{}, 5) + StringDecoder.decode(new byte[]{}, 141);
    }

    /**
     * Opens the file in append mode on each call and writes one line; write failures are
     * swallowed, so the map can hold entries the index lacks.
     */
    private void appendEntry(Context ctx, CacheEntry entry) {
        if (ctx != null && entry != null) {
            File fp = new File(getIndexPath(ctx));
            if (this.ensureIndexFile(ctx)) {
                // Field order is action, path, key, size, timestamp, matching positions 0 to 4 in
                // parseEntry.
                String li = entry.action + StringDecoder.decode(new byte[]{}, 132) + entry.path + StringDecryptor.decode(new byte[]{}, 125) + entry.key + StringDecoder.decode(new byte[]{}, 215) + entry.size + StringDecryptor.decode(new byte[]{}, 139) + entry.timestamp;
                FileWriter w = null;

                try {
                    w = new FileWriter(fp, true);
                    w.write(li + StringDecoder.decode(new byte[]{}, 87));
                } catch (Exception e) {
                } finally {
                    if (w != null) {
                        try {
                            w.close();
                        } catch (Exception e) {
                        }
                    }

                }

            }
        }
    }

    /**
     * Called under LOCK by init and cacheFile; each index line it appends records a removal made
     * here.
     */
    private void evictExpired(Context ctx) {
        if (this.entries != null && this.entries.size() != 0) {
            Iterator i = this.entries.keySet().iterator();
            // Only unexpired entries are added back, so an expired entry whose file could not be
            // deleted stays in the map but not in the total.
            this.totalSize = 0L;

            long now;
            while(i.hasNext()) {
                String key = (String)i.next();
                CacheEntry ce = (CacheEntry)this.entries.get(key);
                if (ce != null) {
                    now = System.currentTimeMillis();
                    // With the default maxAge, an entry written 259,200,001 ms ago is expired.
                    if (now - ce.timestamp > this.maxAge) {
                        boolean delFileSuccess = this.deleteFile(ctx, ce.path);
                        // Map and index change only when the file is really deleted; otherwise the
                        // entry is retried on the next call.
                        if (delFileSuccess) {
                            ce.action = StringDecoder.decode(new byte[]{}, 81);
                            ce.timestamp = System.currentTimeMillis();
                            this.appendEntry(ctx, ce);
                            i.remove();
                        }
                    } else {
                        this.totalSize += ce.size;
                    }
                }
            }

            int size = this.entries.size();
            // The size pass always leaves at least one entry, even if that entry alone is larger
            // than maxSize.
            if (this.totalSize > this.maxSize && size > 1) {
                i = this.entries.entrySet().iterator();

                // Example with maxSize 3,072,000 and entries of 2,000,000, 1,500,000 and 500,000
                // inserted in that order: the total is 4,000,000, so removing the first gives
                // 2,000,000 and the loop stops.
                while(i.hasNext()) {
                    Map.Entry<String, CacheEntry> entry = (Map.Entry)i.next();
                    CacheEntry ce = (CacheEntry)entry.getValue();
                    // An entry whose file cannot be deleted is skipped and stays cached; the loop
                    // moves on to the next one.
                    if (ce != null && this.deleteFile(ctx, ce.path)) {
                        i.remove();
                        --size;
                        ce.timestamp = System.currentTimeMillis();
                        ce.action = StringDecoder.decode(new byte[]{}, 189);
                        this.appendEntry(ctx, ce);
                        this.totalSize -= ce.size;
                        if (this.totalSize <= this.maxSize || size == 1) {
                            break;
                        }
                    }
                }
            } else {
                this.totalSize = 0L;
            }

        }
    }

    /**
     * String.split never returns null, so an entry object is always returned. Empty fields or
     * unparsable numbers keep their defaults for isValidEntry to reject, and any fields after the
     * fifth are ignored.
     */
    private CacheEntry parseEntry(String iteLine) {
        CacheEntry dataBean = null;
        String[] datas = iteLine.split(StringDecoder.decode(new byte[]{}, 177));
        if (datas != null) {
            dataBean = new CacheEntry();

            for(int index = 0; index < datas.length; ++index) {
                String data = datas[index];
                if (!TextUtils.isEmpty(data)) {
                    switch(index) {
                        case 0:
                            dataBean.action = data;
                            break;
                        case 1:
                            dataBean.path = data;
                            break;
                        case 2:
                            dataBean.key = data;
                            break;
                        case 3:
                            try {
                                dataBean.size = Long.parseLong(data);
                            } catch (Exception e) {
                            }
                            break;
                        case 4:
                            try {
                                dataBean.timestamp = Long.parseLong(data);
                            } catch (Exception e) {
                            }
                    }
                }
            }
        }

        return dataBean;
    }

    /**
     * Requires all three strings to be non-empty and both numbers to be positive, so lines whose
     * size or timestamp failed to parse are dropped.
     */
    private boolean isValidEntry(CacheEntry entry) {
        if (entry == null) {
            return false;
        } else {
            return !TextUtils.isEmpty(entry.action) && !TextUtils.isEmpty(entry.path) && !TextUtils.isEmpty(entry.key) && entry.size > 0L && entry.timestamp > 0L;
        }
    }

    /**
     * The action is left unset; putEntry fills it in before the entry reaches the map or the
     * index.
     */
    private CacheEntry createEntry(String path, String key, long size) {
        CacheEntry entry = new CacheEntry();
        entry.path = path;
        entry.key = key;
        entry.size = size;
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }

    /**
     * True when the values differ by at most 9; for b = 100, a from 91 to 109 passes.
     */
    private boolean isNear(long a, long b) {
        return a > b - 10L && a < b + 10L;
    }

    /**
     * A size mismatch deletes the file, so a false return also means the file has been removed.
     */
    public boolean isValidFile(Context ctx, String path, long size) {
        if (!DownloadUtils.isFileSizeMatch(ctx,path, size)) {
            DownloadUtils.deleteFile(path);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs an index entry whose size is within 9 bytes of the given size, plus DownloadUtils
     * confirming the file itself is complete.
     */
    public boolean isCached(Context ctx, String url, long size) {
        String key = HashUtils.hash(url);
        CacheEntry old = (CacheEntry)this.entries.get(key);
        return old != null && this.isNear(old.size, size) && DownloadUtils.isFileComplete(ctx,url,size);
    }

    /**
     * Evicts before looking up the key, so an expired old entry is gone and the path is treated as
     * new.
     */
    public boolean cacheFile(Context ctx, String path, long size) {//size为文件大小
        if (ctx != null && !TextUtils.isEmpty(path) && size > 0L) {
            String fileName = DownloadUtils.encodeFileName(path);
            String key = HashUtils.hash(path);
            CacheEntry entry = this.createEntry(fileName, key, size);
            synchronized(LOCK) {
                evictExpired(ctx);
                CacheEntry old = (CacheEntry)this.entries.get(key);
                boolean renameRlt;
                if (old != null) {
                    // A size gap of 10 or more bytes replaces the file: the old record is appended
                    // with a new action, its file deleted, then the temp file renamed.
                    if (!this.isNear(old.size, size)) {
                        old.action = StringDecryptor.decode(new byte[]{}, 53);
                        old.timestamp = System.currentTimeMillis();
                        this.deleteFile(ctx, fileName);
                        this.appendEntry(ctx, old);
                        renameRlt = this.renameCacheFile(ctx, path);
                        // If the rename fails, the map keeps the old entry object, now carrying
                        // its changed action and timestamp.
                        if (!renameRlt) {
                            return false;
                        }

                        this.putEntry(entry, StringDecryptor.decode(new byte[]{}, 75), key, ctx);
                    } else {
                        // A near-equal size renames nothing; it only records the entry again with
                        // a fresh timestamp.
                        this.putEntry(entry, StringDecryptor.decode(new byte[]{}, 101), key, ctx);
                    }
                } else {
                    renameRlt = this.renameCacheFile(ctx, path);
                    if (!renameRlt) {//文件重命名失败
                        return false;
                    }

                    this.putEntry(entry, StringDecoder.decode(new byte[]{}, 53), key, ctx);
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Updates the map and the index in one step, so the replay at the next init rebuilds the same
     * map.
     */
    private void putEntry(CacheEntry entry, String action, String key, Context ctx) {
        entry.action = action;
        this.entries.put(key, entry);
        this.appendEntry(ctx, entry);
    }

    /**
     * Input is in kilobytes: 500 gives 512,000 bytes, a negative value gives 1024 bytes, and zero
     * gives 0.
     */
    public void setMaxSize(int size) {
        if (size < 0) {
            this.maxSize = 1024L;
        } else {
            this.maxSize = (long)size * 1024L;
        }

    }

    /**
     * Zero or negative input gives one minute; 30 gives 30 × 60 × 1000 = 1,800,000 ms.
     */
    public void setExpireMinutes(int minutes) {
        if (minutes <= 0) {
            this.maxAge = 60000L;
        } else {
            this.maxAge = minutes * 60 * 1000L;
        }

    }

    /**
     * Sets concurrent downloads to 10 on each call, replacing any earlier
     * setMaxConcurrentDownloads value. The index is loaded before eviction so eviction sees
     * persisted entries.
     */
    public void init(Context ctx) {
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        synchronized(LOCK) {//加对象锁，保证原子性
            this.loadIndex(ctx, this.entries);
            this.ensureDirectory(ctx);
            this.evictExpired(ctx);
        }
    }
    /**
     * Clamps the value to 1 through 50, so 0 becomes 1 and 80 becomes 50.
     */
    public void setMaxConcurrentDownloads(int max) {
        if (max < 1) {
            max = 1;
        }
        if (max > 50) {
            max = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(max);
    }
}
