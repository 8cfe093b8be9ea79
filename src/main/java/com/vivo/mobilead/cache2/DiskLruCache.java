package com.vivo.mobilead.cache2;

import com.vivo.mobilead.util.IoUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The SDK's disk cache: each entry is a key with a fixed number of values, one file each
 * ("key.index") in the cache directory. Values are written to a temporary file and appear when
 * the edit is committed. Reading an entry marks it as used; flushing drops the least recently
 * used entries until the files fit in the size limit.
 */
public final class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in the directory, creating it if needed. */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    /** The file that holds the value at index of the entry, or null when the entry has none. */
    public File getFile(String key, int index) {
        File file = file(key, index);
        return file.isFile() ? file : null;
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** The entry's values, or null when it is not (fully) in the cache. */
    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] ins = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File file = file(key, i);
            if (!file.isFile()) {
                new Snapshot(ins, lengths).close();
                return null;
            }
            lengths[i] = file.length();
            ins[i] = new FileInputStream(file);
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            file(key, i).setLastModified(now);
        }
        return new Snapshot(ins, lengths);
    }

    /** Starts writing the entry's values. */
    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    /** Drops the least recently used entries while the cache is over its size limit. */
    public synchronized void flush() {
        File[] files = directory.listFiles((dir, name) -> name.matches(".+\\.\\d+"));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (size <= maxSize) {
                break;
            }
            size -= file.length();
            file.delete();
        }
    }

    /** Closes the snapshot, if any, ignoring errors. */
    public static void closeQuietly(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    /** The open values of one entry. */
    public static final class Snapshot implements Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                IoUtils.closeQuietly(in);
            }
        }
    }

    /** Writes the values of one entry. */
    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        private File temp(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(temp(index));
        }

        /** Commits: the written values replace the entry's old ones. */
        public void commit() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                File temp = temp(i);
                if (temp.exists() && !temp.renameTo(file(key, i))) {
                    throw new IOException("cannot commit " + temp);
                }
            }
        }

        /** Aborts: the written values are dropped. */
        public void abort() {
            for (int i = 0; i < valueCount; i++) {
                temp(i).delete();
            }
        }
    }
}
