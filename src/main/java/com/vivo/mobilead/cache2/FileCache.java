/*
 * A process-wide singleton manages several disk caches keyed by a hex digest of a URL: three
 * DiskLruCache instances opened by init with 20 MiB, 10 MiB and 10 MiB limits, plus a plain
 * directory whose files are tracked by an in-memory LruCache of key to path. init must run before
 * the other methods, because until then the cache fields are null and most readers log and return
 * null, false, -1 or 1. Writers copy an InputStream into an entry through writeStream, or unzip it
 * into the directory through saveStream. Readers open a snapshot of the primary cache to test
 * presence, decode a Bitmap or its bounds, compute a sample size, or read raw bytes. Every lookup
 * passes the URL through hashKey first, so callers pass URLs, never keys, and asynchronous loads
 * are handed to LoadTask on TaskExecutor.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LoadTask;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class FileCache {

    /**
     * Log tag used by every debug and error message here; getTag exposes it so the anonymous
     * LruCache subclass can log under the same tag.
     */
    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 5);

    /**
     * Opened by init as type 1 with a 20 MiB (20971520 byte) limit; the image, size, byte and
     * length readers all read from this cache only.
     */
    private DiskLruCache primaryCache;
    /**
     * Type 2 cache with a 10 MiB limit; written by putSecondary and probed by hasSecondary and
     * getSecondaryPath.
     */
    private DiskLruCache secondaryCache;
    /**
     * Type 3 cache with a 10 MiB limit; written by putTertiary and probed by hasTertiary and
     * getTertiaryPath.
     */
    private DiskLruCache tertiaryCache;

    public static String getTag() {
        return TAG;
    }

    /**
     * Directory opened as type 4; saveStream writes files here named by hashKey, and getFilePath
     * probes it when the path map misses.
     */
    private File mPaCacheDir;
    // 缓存文件key -> 文件绝对路径
    private LruCache<String, String> mPathLru;

    /**
     * 保存文件, 三级缓存
     */
    public boolean putTertiary(String url, InputStream stream) {
        // Same copy as putPrimary but into the type 3 cache; returns false when init has not
        // opened it.
        return writeStream(tertiaryCache, url, stream);
    }


    /**
     * Private so the only instance comes from SingletonHolder.
     */
    private FileCache() {
    }

    private String toHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder ret = new StringBuilder();
        // Each byte becomes exactly two lowercase hex digits, so a 16-byte digest yields 32
        // characters; masking with 0xFF turns negative bytes positive, e.g. -1 becomes 255 and
        // "ff" rather than "ffffffff".
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // A single digit is left-padded, e.g. byte 10 gives "a" and is written as "0a", which
            // keeps keys fixed-width.
            if (hex.length() == 1) {
                ret.append('0');
            }
            ret.append(hex);
        }
        return ret.toString();
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which the JVM
     * does once and thread-safely on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final FileCache INSTANCE = new FileCache();

        public static FileCache getInstance() {
            return INSTANCE;
        }
    }

    public static FileCache getInstance() {
        return SingletonHolder.getInstance();
    }


    // 磁盘缓存初始化
    public void init(Context context) {
        // Types 1 to 3 each open a DiskLruCache with app version 1 and one value per entry, so
        // every stream is written and read at index 0.
        openCache(1,
                context,
                StringDecoder.decode(new byte[]{}, 243),
                1,
                1,
                20971520L);

        openCache(2,
                context,
                StringDecryptor.decrypt(new byte[]{}, 70),
                1,
                1,
                10485760L);

        openCache(3,
                context,
                StringDecoder.decode(new byte[]{}, 144),
                1,
                1,
                10485760L);

        // Type 4 opens no DiskLruCache; 50 becomes the capacity of the path LruCache, which, with
        // the default size of one per entry, means at most 50 tracked files.
        openCache(4,
                context,
                StringDecoder.decode(new byte[]{}, 101),
                1,
                1,
                50L);

    }

    // 打开缓存
    private void openCache(int type, Context context, String uniqueName, int appVersion, int valueCount, long maxSize) {
        // The unique name is appended straight to the cache directory path with no separator
        // added.
        File diskCacheDir = new File(context.getCacheDir().getAbsolutePath() + uniqueName);

        // mkdir creates only the last directory level and its result is ignored; the exists check
        // below decides whether anything is opened, so a failed mkdir leaves the field null.
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdir();
        }

        if (diskCacheDir.exists()) {
            try {
                // type chooses which field receives the result; a type outside 1 to 4 opens
                // nothing.
                if (type == 1) {
                    primaryCache = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (type == 2) {
                    secondaryCache = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (type == 3) {
                    tertiaryCache = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (type == 4) {
                    mPaCacheDir = diskCacheDir;
                    mPathLru = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            LogUtil.debug(FileCache.getTag(), key + StringDecryptor.decrypt(new byte[]{}, 129) + oldValue + StringDecryptor.decrypt(new byte[]{}, 58) + newValue);
                            // 删除文件
                            if (evicted) {
                                // Only evictions delete the file; a put that replaces a key's path
                                // leaves the old file on disk.
                                FileUtils2.deleteFileAsync(oldValue);
                            }
                        }
                    };

                    // Files already present are registered in listing order; with more than 50,
                    // the earliest ones put are evicted and their files deleted asynchronously,
                    // trimming the directory to capacity.
                    for (File file : mPaCacheDir.listFiles()) {
                        mPathLru.put(file.getName(), file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                // Failures are only logged, leaving the field null so later calls take their
                // null-cache branches.
                LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 170) + e.getMessage());
            } catch (Exception e) {
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 216) + e.getMessage());
            }
        }
    }

    // 获取图片的宽高
    public int[] getImageSize(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 165));
            return null;
        }
        InputStream is = null;
        DiskLruCache.Snapshot snapshot = null;
        int[] wh = null;
        try {
            String uriKey = hashKey(key);
            snapshot = primaryCache.get(uriKey);
            if (snapshot == null) return null;
            is = snapshot.getInputStream(0);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the image header without allocating pixels, filling
            // outWidth and outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            // Result is {width, height}; null comes back for an empty key, an unopened cache, a
            // missing entry, or an exception before this line.
            wh = new int[]{width, height};
        } catch (Exception e) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 115) + e.getMessage());
        } finally {
            // The stream is closed before the snapshot, each in its own try, so a failure closing
            // one still lets the other close.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 205) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 122) + e.getMessage());
                }
            }
        }
        return wh;
    }

    /**
     * 从主要缓存中获取url地址对应的文件地址
     */
    public File getFile(String url) {
        try {
            // Returns the file for value index 0 of the primary entry; any exception, including an
            // unopened cache, is logged and gives null.
            String uriKey = hashKey(url);
            return primaryCache.getFile(uriKey, 0);
        } catch (Exception e) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 36) + e.getMessage());
        } finally {
            DiskLruCache.closeQuietly(null);
        }
        return null;
    }

    public boolean hasSecondary(String key) {
        // All three presence tests go through containsEntry, which hashes the URL itself.
        return containsEntry(secondaryCache, key);
    }

    public boolean hasPrimary(String key) {
        return containsEntry(primaryCache, key);
    }

    public boolean hasTertiary(String key) {
        return containsEntry(tertiaryCache, key);
    }

    // 写二级缓存
    public boolean putSecondary(String url, InputStream stream) {
        return writeStream(secondaryCache, url, stream);
    }

    // 写主要缓存
    public boolean putPrimary(String url, InputStream stream) {
        return writeStream(primaryCache, url, stream);
    }

    // 将网络请求返回流信息写入缓存文件，返回状态（成功失败）
    public boolean writeStream(DiskLruCache cache, String url, InputStream in) {
        // Covers a target cache that init never opened.
        if (cache == null) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 148));
            return false;
        }
        String uriKey = hashKey(url);
        boolean result = false;
        OutputStream os = null;
        InputStream bufferedIn = null;
        DiskLruCache.Editor editor = null;
        try {
            // When edit gives no editor, nothing is copied, the caller's stream is left unread and
            // the result stays false, yet the cache is still flushed below.
            editor = cache.edit(uriKey);
            if (editor != null) {
                os = editor.newOutputStream(0);
                // Both streams are wrapped in 8 KiB buffers because the loop moves one byte per
                // call; without them each byte would be a separate read and write on the
                // underlying streams.
                os = new BufferedOutputStream(os, 8 * 1024);
                bufferedIn = new BufferedInputStream(in, 8 * 1024);
                int b;
                while ((b = bufferedIn.read()) != -1) {
                    os.write(b);
                }
                // Buffered bytes must reach the entry's stream before commit publishes the entry,
                // otherwise the committed value could be truncated.
                os.flush();
                editor.commit();

                result = true;
            }
            // 无论是否写入，都刷新缓存日志
            cache.flush();
        } catch (IOException e) {
            LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 193) + e.getMessage());
            // Abort discards the half-written entry so a partial download is not left as a
            // readable value.
            if (null != editor) {
                try {
                    editor.abort();
                } catch (Exception e2) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 134) + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 235) + e.getMessage());
        } finally {
            try {
                // Closing bufferedIn also closes the caller's stream, since a BufferedInputStream
                // closes the stream it wraps; callers cannot reuse it afterwards.
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(bufferedIn);
            } catch (Exception e) {
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 71) + e.getMessage());
            }

        }
        return result;

    }

    // 获取下载的图片文件地址，或者空
    public String getFilePath(String url) {
        // The memory map is checked first; on a miss the directory is probed for a file named by
        // the key, and a hit is put back into the map so the next call skips the disk check.
        // Returns "" rather than null when neither knows the file.
        String filekey = hashKey(url);
        String filePath = mPathLru.get(filekey);
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        } else {
            String file = mPaCacheDir.getAbsolutePath() + File.separator + filekey;
            File f = new File(file);
            if (f.exists()) {
                filePath = f.getAbsolutePath();
                mPathLru.put(filekey, filePath);
                return filePath;
            }
            return "";
        }
    }


    public String getTertiaryPath(Context context, String url) {
        // The path is built only when the type 3 cache has an entry; it is assembled from the app
        // cache directory, fixed segments and the URL's key, so it is a computed string and the
        // file itself is not checked here.
        if (hasTertiary(url)) {
            try {
                return context.getCacheDir().getAbsolutePath() +
                        StringDecoder.decode(new byte[]{}, 250) +
                        StringDecryptor.decrypt(new byte[]{}, 22) +
                        hashKey(url) +
                        StringDecoder.decode(new byte[]{}, 134);
            } catch (Exception e) {
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 83) + e.getMessage());
            }
        }
        return "";
    }

    // 获取二级缓存路径
    public String getSecondaryPath(Context context, String url) {
        // Same construction as getTertiaryPath but gated on the type 2 cache; "" means no entry or
        // a failure.
        if (hasSecondary(url)) {
            try {
                return context.getCacheDir().getAbsolutePath() +
                        StringDecoder.decode(new byte[]{}, 239) +
                        StringDecryptor.decrypt(new byte[]{}, 113) +
                        hashKey(url) +
                        StringDecryptor.decrypt(new byte[]{}, 11);
            } catch (Exception e) {
                LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 134) + e.getMessage());
            }
        }
        return "";
    }

    //判断缓存是否存在
    public boolean containsEntry(DiskLruCache cache, String url) {
        // An empty URL, an unopened cache or an empty key all count as absent.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (cache == null) {
            LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 88));
            return false;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            String uriKey = hashKey(url);
            if (TextUtils.isEmpty(uriKey)) {
                return false;
            }
            // Only the existence of a snapshot matters; it is closed in finally even on the true
            // path, because finally runs after the return value is chosen.
            snapshot = cache.get(uriKey);
            if (snapshot != null) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // I/O and other exceptions are logged and reported as absent.
            LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 41) + e.getMessage());
        } catch (Exception e) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 254) + e.getMessage());
        } finally {
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 125) + e.getMessage());
                }
            }
        }
        return false;
    }

    // 从主要缓存中过滤出需要下载的地址（没有缓存下来的文件）
    public ArrayList<String> filterUncached(ArrayList<String> urlList) {
        // Returns null, not an empty list, for null or empty input, so callers must handle both.
        if (urlList == null || urlList.isEmpty()) {
            return null;
        }
        ArrayList<String> needLoadList = new ArrayList<>();
        // Input order is kept and duplicates stay: [a, b, a] with only b cached gives [a, a].
        for (String url : urlList) {
            if (!hasPrimary(url)) {
                needLoadList.add(url);
            }
        }
        return needLoadList;
    }

    /**
     * 从缓存中获取url地址对应的位图
     */
    public Bitmap getBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (primaryCache == null) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 85));
            return null;
        }

        Bitmap bitmap = null;
        InputStream is = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            String uriKey = hashKey(url);
            snapshot = primaryCache.get(uriKey);
            if (snapshot == null) {
                return null;
            }
            is = snapshot.getInputStream(0);
            // Decodes at full resolution, so large images cost full memory; getSampledBitmap is
            // the reduced variant.
            bitmap = BitmapFactory.decodeStream(is);

        } catch (Exception e) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 190) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 252) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 1) + e.getMessage());
                }
            }
        }

        return bitmap;
    }

    /**
     * 从缓存中获取url地址对应的位图
     * 带参数控制，对图像进行一定程度的缩小，防止oom
     */
    public Bitmap getSampledBitmap(String url, int sampleSize) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }


        if (primaryCache == null) {
            LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 128));
            return null;
        }

        Bitmap bitmap = null;
        InputStream is = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            String uriKey = hashKey(url);
            snapshot = primaryCache.get(uriKey);
            if (snapshot == null) {
                return null;
            }

            // Values of 1 or less, including 0 and negatives, take the plain decode path, so
            // sampleSize only ever shrinks the image; 2 roughly halves each side.
            if (sampleSize > 1) {
                is = snapshot.getInputStream(0);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeStream(is, null, options);
            } else {
                is = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(is);
            }

        } catch (Exception e) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 75) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 229) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 120) + e.getMessage());
                }
            }
        }

        return bitmap;
    }

    // 从缓存中获取图片大小，只支持图片的，如果没有获取到或者大小为0，sampleSize=1，
    public int getSampleSize(String p, float dw, float dh) {
        // Returns 1, meaning no reduction, for an empty key, both targets zero, an unopened cache,
        // a missing entry, or any failure.
        if (TextUtils.isEmpty(p)) {
            return 1;
        }

        if ((dw == 0) && (dh == 0)) {
            return 1;
        }

        int sampleSize = 1;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Factors start at 1 so a zero target never divides; that also caps the minimum at 1, so
        // if either target is zero the result is 1.
        int adjustX = 1;
        int adjustY = 1;

        InputStream input = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            if (primaryCache == null) {
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 104));
                return sampleSize;
            } else {
                String uriKey = hashKey(p);
                snapshot = primaryCache.get(uriKey);
                if (snapshot != null) {
                    input = snapshot.getInputStream(0);
                    BitmapFactory.decodeStream(input, null, options);
                    if (dw != 0) {
                        // Integer ratio of source to target, rounded down: outWidth 1000 with dw
                        // 300 gives 3, outHeight 800 with dh 400 gives 2, and the smaller, 2, is
                        // used so neither side falls below its target.
                        adjustX = (int) Math.floor(options.outWidth / dw);
                    }
                    if (dh != 0) {
                        adjustY = (int) Math.floor(options.outHeight / dh);
                    }
                    sampleSize = Math.min(adjustX, adjustY);
                    // A result of 0 or 1, as when the image is smaller than the target, falls
                    // through to the final return 1.
                    if (sampleSize > 1) {
                        return sampleSize;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 120) + e.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 227) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 177) + e.getMessage());
                }
            }
        }
        return 1;
    }

    // 读取缓存文件的二进制数据
    public byte[] readBytes(String url) {
        byte[] bytes = null;
        InputStream input = null;
        DiskLruCache.Snapshot snapshot = null;
        ByteArrayOutputStream output = null;

        try {
            // An empty URL, an unopened cache or a missing entry all end in the catch below, so
            // the method returns null.
            String uriKey = hashKey(url);
            snapshot = primaryCache.get(uriKey);
            input = snapshot.getInputStream(0);

            if (input != null) {
                output = new ByteArrayOutputStream();
                // The buffer is sized to the entry's recorded length so a whole entry normally
                // arrives in one read; the loop stops when read returns 0 or -1.
                int readLength = (int) snapshot.getLength(0);
                byte[] buff = new byte[readLength];

                int num_read = 0;
                input.mark(readLength);
                while ((num_read = input.read(buff, 0, readLength)) > 0) {
                    output.write(buff, 0, num_read);
                }

                output.flush();
                bytes = output.toByteArray();
            }
        } catch (Exception e) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 92) + e.getMessage());
            bytes = null;
        } finally {
            // The snapshot is closed first, then output and input, each in its own try.
            DiskLruCache.closeQuietly(snapshot);

            if (null != output) {
                try {
                    output.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 143) + e.getMessage());
                }
            }
            if (null != input) {
                try {
                    input.close();
                } catch (Exception e) {
                    LogUtil.debug(TAG, StringDecryptor.decrypt(new byte[]{}, 212) + e.getMessage());
                }
            }
        }

        return bytes;
    }

    // 获取文件在缓存粗的大小
    public int getCachedLength(String url) {
        // -1 signals an unknown length: empty URL, unopened cache, no entry, no stream, or an
        // exception.
        if (TextUtils.isEmpty(url)) {
            return -1;
        }

        int len = -1;
        InputStream is = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            if (primaryCache == null) {
                return -1;
            }
            String urlKey = hashKey(url);
            snapshot = primaryCache.get(urlKey);
            if (snapshot == null) {
                return len;
            }
            is = snapshot.getInputStream(0);
            if (is == null) {
                return len;
            }
            // The length is what available() on the freshly opened stream reports as readable
            // without blocking, not a size taken from cache metadata.
            len = is.available();
        } catch (Exception e) {
            LogUtil.error(TAG, StringDecoder.decode(new byte[]{}, 49) + e.getMessage());
            return -1;
        } finally {
            try {
                // Closes the stream and the snapshot together.
                IoUtils.closeQuietly(is, snapshot);
            } catch (Exception e) {
                LogUtil.error(TAG, StringDecoder.decode(new byte[]{}, 93) + e.getMessage());
            }
        }
        return len;
    }

    /**
     * 以url的摘要为key存储，失败时使用hashcode
     */
    public String hashKey(String url) {

        // A null or empty URL maps to "", which containsEntry treats as absent.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String cacheKey;
        try {
            // The URL's bytes in the platform default charset are digested and hex-encoded, so
            // equal URLs always map to the same key, usable as a file name.
            final MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt(new byte[]{}, 5));
            digest.update(url.getBytes());
            cacheKey = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal String hashCode, which may be negative, e.g. "-1234";
            // keys from the two schemes differ, so an entry written under one is not found under
            // the other.
            cacheKey = String.valueOf(url.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(url.hashCode());
        }
        return cacheKey;
    }

    /**
     * 从文件缓存中查找文件
     */
    public void getAsync(String uri, int type, LoadCallback callBack) {
        // An empty URI or an unopened cache answers the callback at once on the calling thread
        // with null; otherwise LoadTask runs on TaskExecutor and reports through the callback
        // there.
        if (TextUtils.isEmpty(uri) || primaryCache == null) {
            if (callBack != null) {
                callBack.onLoaded(uri, null);
            }
            return;
        }
        LoadTask task = new LoadTask(uri, type, callBack);
        TaskExecutor.execute(task);
    }

    /**
     * async load to disk cache
     */
    public void fetchAsync(String url, int type, LoadCallback callBack) {
        // && binds tighter than ||, so a task is queued when the URL is non-empty and the cache is
        // open, or whenever callBack is null; only with a callback present and a failed check is
        // onLoaded called directly with null.
        if (!TextUtils.isEmpty(url) && primaryCache != null || callBack == null) {
            LoadTask task = new LoadTask(url, type, callBack);
            TaskExecutor.execute(task);
            return;
        }
        callBack.onLoaded(url, null);
    }

    // 保存到静默缓存
    public boolean saveStream(String url, InputStream in){
        try {
            String key = hashKey(url);
            // A key already in the path map counts as saved and returns true without reading the
            // stream.
            if (!TextUtils.isEmpty(mPathLru.get(key))){
                return true;
            }
            String filePath = mPaCacheDir.getAbsolutePath() + File.separator + key;
            // FileUtils2.unzip writes to the key-named path; only on success is the path
            // registered, which can evict the oldest entry and delete its file.
            boolean isSuccess = FileUtils2.unzip(filePath, in);
            if (isSuccess){
                mPathLru.put(key, filePath);
                return true;
            }
        }catch (Exception e){
            // 保存失败时返回false
        }
        // Any exception, including the map and directory still unset before init, ends here as
        // false.
        return  false;
    }
}
