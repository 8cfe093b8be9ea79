/*
 * Keeps a device identifier in several places (app SharedPreferences and files under external
 * storage) and reads it back from them. init must run first to build the six IdSource objects.
 * write stores an id through the primary and file sources, while fillInfo, getId, getFallbackId
 * and getPrimaryId read the sources back. Every source extends LockedStorage, which guards each
 * read and write with a fair read-write lock and turns failures into empty results. PrefStorage
 * and FileStorage decide where a value lives, and their subclasses supply only names, keys or
 * paths and sometimes transform what they read.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.BytesEncoder;
import com.vivo.mobilead.util.HashUtils;
import com.vivo.mobilead.antifraud.codec.CodecUtils;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Lazily created singleton whose sources stay null until init runs; most readers check for null,
 * but fillInfo expects every source to exist.
 */
public class DeviceIdManager2 {

    private static String tag = "";
    private static DeviceIdManager2 instance;

    /**
     * Six sources, all assigned in init in one try block; if a constructor throws, the source that
     * failed and every later one stay null.
     */
    private IdSource primarySource;

    private IdSource fileSource;

    private IdSource secondarySource;

    private IdSource listSource;

    private IdSource externalSource;

    private IdSource packageSource;

    private DeviceIdManager2() {

    }

    /**
     * Double-checked locking on the class object, so concurrent first callers share a single
     * instance.
     */
    public static DeviceIdManager2 getInstance() {
        if (DeviceIdManager2.instance == null) {
            synchronized (DeviceIdManager2.class) {
                if (DeviceIdManager2.instance == null) {
                    DeviceIdManager2.instance = new DeviceIdManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the list in order and returns the first non-empty value, skipping any source that
     * throws; "" when none has a value.
     */
    private static String firstNonEmpty(List<IdSource> idSources) {
        for (IdSource storage : idSources) {
            try {
                String result = storage.getValue();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            } catch (Throwable ignore) {

            }
        }
        return "";
    }

    /**
     * Copies every source's current value into the sink, plus the fallback id, which re-reads the
     * primary, package and secondary sources. It dereferences each source directly, so init must
     * have succeeded first.
     */
    public final void fillInfo(DeviceInfoSink sink) {
        sink.setHashId(this.primarySource.getValue());
        sink.setFileId(this.fileSource.getValue());
        sink.setSecondaryId(this.secondarySource.getValue());
        sink.setListId(this.listSource.getValue());
        sink.setPackageId(this.packageSource.getValue());
        sink.setExternalId(this.externalSource.getValue());
        sink.setFallbackId(this.getFallbackId());
    }

    /**
     * Only the primary and file sources are written. Each one's setValue ignores an empty id, and
     * the file source stores a prefixed, encoded form rather than the raw id.
     */
    public final void write(String id) {
        if (this.primarySource != null) {
            this.primarySource.setValue(id);
        }
        if (this.fileSource != null) {
            this.fileSource.setValue(id);
        }
    }

    /**
     * Synchronized so concurrent callers cannot interleave while assigning the fields; calling it
     * again replaces all six sources. sc is passed both as the hash input for HashSource and as
     * the base directory stored by FileWritingSource.
     */
    public final synchronized void init(String packageName, String sc) {
        try {
            this.primarySource = new HashSource(sc);
            this.fileSource = new FileWritingSource(sc, packageName);
            this.secondarySource = new SecondarySource();
            this.listSource = new ListSource();
            this.packageSource = new PackageSource();
            this.externalSource = new ExternalFileSource(packageName);
        } catch (Exception e) {
        }
    }

    /**
     * Returns what the file source reads from disk, which is the encoded content written by
     * FileWritingSource.setValue, not the raw id given to write.
     */
    public final synchronized String getId() {
        return this.fileSource == null ? "" : this.fileSource.getValue();
    }

    /**
     * Priority is primary, then package, then secondary. If the primary pref is empty but the
     * package pref holds a value, that value wins, and the secondary source is never read.
     */
    public final synchronized String getFallbackId() {
        List<IdSource> storages = new ArrayList<IdSource>();
        if (this.primarySource != null) {
            storages.add(this.primarySource);//按顺序依次放入
        }
        if (this.packageSource != null) {
            storages.add(this.packageSource);
        }
        if (this.secondarySource != null) {
            storages.add(this.secondarySource);
        }

        // getValue can return null when a pref source has no name or key, and TextUtils.isEmpty
        // treats that the same as "".
        for (IdSource storage : storages) {
            String id = storage.getValue();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        return "";
    }

    public final synchronized String getPrimaryId() {
        return this.primarySource == null ? "" : this.primarySource.getValue();
    }

    /**
     * Pref-backed source with fixed file name and key decoded once when the class loads.
     */
    public static final class PrimarySource extends DeviceIdManager2.PrefStorage {
        private static final String PREF_NAME =  CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22));
        private static final String PREF_KEY = CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 168));

        public PrimarySource() {
        }

        @Override
        public final String getPrefName() {
            return PREF_NAME;
        }

        @Override
        public final String getPrefKey() {
            return PREF_KEY;
        }
    }

    /**
     * Like PrimarySource, except the name and key are decoded again on every call.
     */
    public static final class SecondarySource extends DeviceIdManager2.PrefStorage {

        private SecondarySource() {
        }

        @Override
        public final String getPrefName() {
            return CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243));
        }

        @Override
        public final String getPrefKey() {
            return CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 224));
        }
    }

    /**
     * File source with a single fixed relative path under the external storage root.
     */
    public static final class ListSource extends DeviceIdManager2.FileStorage {
        private static final String DEFAULT_PATH = CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 26));
        private List<String> values;

        public ListSource() {
            this.values = new ArrayList<String>();
            this.values.add(DEFAULT_PATH);
        }

        @Override
        public final List<String> getPaths() {
            return this.values;
        }
    }

    /**
     * Pref source whose file name and key are both the hash of the app's package name plus a
     * decoded suffix; with no context the name is null and PrefStorage reads return null.
     */
    public static final class PackageSource extends DeviceIdManager2.PrefStorage {
        private static final String SUFFIX = CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82));

        private PackageSource() {
        }

        @Override
        public final String getPrefName() {
            Context context = ContextHolder.context;
            if(context == null) {
                return null;
            }
            return HashUtils.hash(context.getPackageName() + SUFFIX);
        }

        @Override
        public final String getPrefKey() {
            return this.getPrefName();
        }

        /**
         * Stored values are passed with the pref name to SMSDK.xx6 and its result is returned; an
         * empty stored value short-circuits to "".
         */
        @Override
        public final String readValue() {
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return SMSDK.xx6(value, this.getPrefName());
        }
    }

    /**
     * File source that looks for the same file name under each of several root folders on external
     * storage.
     */
    public static final class ExternalFileSource extends DeviceIdManager2.FileStorage {
        private String fileName;
        private static final String PREFIX = CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 134));
        private List<String> pathList;
        private static final String[] ROOTS = {"",
                CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138)),
                CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 36)),
                CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225)),
                CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 191))};

        /**
         * The file name is PREFIX followed by the package name. One path is built per ROOTS entry,
         * so the first entry yields a path that starts directly with the separator.
         */
        public ExternalFileSource(String packageName) {
            this.fileName = PREFIX + packageName;
            this.pathList = new ArrayList<String>();

            for (String rootName : ROOTS) {
                String name = rootName + File.separator + this.fileName;
                this.pathList.add(name);
            }

        }

        @Override
        public final List<String> getPaths() {
            return this.pathList;
        }

        /**
         * Like PackageSource, it hands the raw file content to SMSDK.xx6, using the file name as
         * the second argument.
         */
        @Override
        public final String readValue() {
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return "";
            }
             return SMSDK.xx6(value, this.fileName);
        }
    }

    /**
     * Pref source whose name and key are one hash built from the given string, a decoded separator
     * and the package name. If there is no context or hashing fails, the hash stays null, so reads
     * return null and writes are skipped.
     */
    public static final class HashSource extends DeviceIdManager2.PrefStorage {

        private String hash;

        public HashSource(String dir) {
            Context context = ContextHolder.context;
            if(context == null) {
                return;
            }
            try {
                this.hash = HashUtils.hash(dir + StringDecoder.decode(new byte[]{}, 105) + context.getPackageName());
            } catch (Exception e) {
            }

        }

        @Override
        public final String getPrefName() {
            return this.hash;
        }

        @Override
        public final String getPrefKey() {
            return this.hash;
        }
    }

    /**
     * File source that writes a composite string instead of the bare id; its paths are each ROOTS
     * entry joined to DIR_SUFFIX plus the package name.
     */
    public static final class FileWritingSource extends DeviceIdManager2.FileStorage {
        private static final String DIR_SUFFIX = CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 222));
        private static final String[] ROOTS = {};

        private String baseDir;
        private List<String> pathList;

        public FileWritingSource(String baseDir, String packageName) {
            this.baseDir = baseDir;
            String dirName = DIR_SUFFIX + packageName;
            this.pathList = new ArrayList<String>();

            for (String root : ROOTS) {
                String name = root + File.separator + dirName;
                this.pathList.add(name);
            }

        }

        @Override
        public final List<String> getPaths() {
            return this.pathList;
        }

        /**
         * Builds baseDir, a decoded separator and the given value, encodes the bytes with
         * BytesEncoder and stores that through the locked write. An encoding IOException drops the
         * write silently.
         */
        @Override
        public final void setValue(String fileName) {
            try {
                String content = this.baseDir + StringDecoder.decode(new byte[]{}, 199) + fileName;
                super.setValue(BytesEncoder.encode(content.getBytes()));
            } catch (IOException e) {
            }

        }
    }

    /**
     * Stores ids as files under Environment.getExternalStorageDirectory, one per relative path
     * returned by getPaths.
     */
    public abstract static class FileStorage extends DeviceIdManager2.LockedStorage {
        private static String getExternalRoot() {
            File externalRoot = Environment.getExternalStorageDirectory();
            return externalRoot.getAbsolutePath();
        }

        public abstract List<String> getPaths();

        /**
         * A write can be skipped silently for several reasons: the BytesEncoder feature check
         * fails, the configured disabled keys contain the decoded flag, or there are no paths.
         */
        @Override
        public final void writeValue(String id) {
            try {
                String key = StringDecryptor.decodeAndDecrypt(new byte[]{}, 164);
                if (!BytesEncoder.isEnabled(key)) {
                    return;
                }
                Set<String> flags = VivoAntiFraud.option.getDisabledKeys();
                if (flags != null && flags.contains(CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 69)))) {
                    return;
                }
                List<String> targets = this.getPaths();
                if (targets == null || targets.size() == 0) {
                    return;
                }
                String externalRoot = getExternalRoot();

                // Each path is handled on its own, so a failure on one target does not stop the
                // others.
                for (String subPath : targets) {
                    String target = externalRoot + File.separator + subPath;
                    File file = new File(target);
                    try {
                        // Existing files are never overwritten, so the first id written to a path
                        // stays there.
                        if (file.exists()) {
                            continue;
                        }
                        file.getParentFile().mkdirs();
                        String fileName = file.getPath() + StringDecoder.decode(new byte[]{}, 16);
                        File temp = new File(fileName);
                        // An empty id raises an IOException that the per-path catch swallows, so
                        // nothing is created beyond the parent directories.
                        if (CodecUtils.isNullOrEmpty(id)) {
                            String str = StringDecryptor.decodeAndDecrypt(new byte[]{117, 116, 79, 47, 50, 118, 113, 86,
                                    53, 56, 101, 108, 51, 75, 106, 78, 118, 112, 55, 55, 108, 117, 97, 83, 54, 119, 61,
                                    61, 10}, 220);
                            throw new IOException(str);
                        }
                        FileWriter writer = null;
                        try {
                            writer = new FileWriter(temp);
                            writer.write(id);
                        } catch (Throwable e) {
                            if (writer != null) {
                                writer.close();
                            }
                            throw e;
                        }
                        // Write to a temporary file first, then move it into place
                        writer.close();
                        // The renameTo result is not checked; if the rename fails, the temp file
                        // is left behind and the target stays missing.
                        temp.renameTo(file);
                    } catch (Exception ignore) {
                    }
                }

            } catch (Exception e) {
            }

        }

        /**
         * Returns the content of the first existing file in path order and stops there. It returns
         * null when the feature check fails or there are no paths, "" when the flag is disabled,
         * and "" when no file exists or every read throws.
         */
        @Override
        public String readValue() {
            String content = "";

            try {
                String key = StringDecoder.decode(new byte[]{48, 94, 58, 72, 39, 78, 42, 4, 116, 17, 99, 14, 103, 20,
                        103, 14, 97, 15, 33, 115, 54, 119, 51, 108, 41, 113, 37, 96, 50, 124, 61, 113, 46, 125, 41,
                        102, 52, 117, 50, 119}, 81);
                if (!BytesEncoder.isEnabled(key)) {
                    return null;
                }

                Set<String> flags = VivoAntiFraud.option.getDisabledKeys();
                if (flags != null && flags.contains(CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 110)))) {
                    return "";
                }

                List<String> targets = this.getPaths();
                if (targets == null || targets.size() == 0) {
                    return null;
                }
                String externalRoot = getExternalRoot();
                for (String subPath : targets) {
                    String target = externalRoot + File.separator + subPath;
                    File file = new File(target);

                    try {
                        if (!file.exists()) {
                            continue;
                        }
                        content = BytesEncoder.readFile(file);
                        break;
                    } catch (Exception ignore) {

                    }
                }

            } catch (Exception ignore) {

            }
            return content;
        }
    }

    /**
     * Stores the id in a private SharedPreferences file whose name and key come from the subclass.
     */
    public static abstract class PrefStorage extends LockedStorage {
        private static SharedPreferences getPrefs(String prefName) {
            Context context = ContextHolder.context;
            if(context == null) {
                return null;
            }
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }

        public abstract String getPrefName();

        public abstract String getPrefKey();

        /**
         * Writes happen only when the name, key and context are all present. apply() commits
         * asynchronously, so a read right after may still see the in-memory value only.
         */
        @Override
        public final void writeValue(String id) {
            try {
                String prefName = this.getPrefName();
                String prefKey = this.getPrefKey();
                if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(prefKey)) {
                    return;
                }
                SharedPreferences pref = getPrefs(prefName);
                if(pref == null) {
                    return;
                }
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(prefKey, id);
                editor.apply();
            } catch (Exception e) {
            }

        }

        /**
         * Returns null when the name, key or context is missing, "" when the key is absent or
         * reading throws, and otherwise the stored string.
         */
        @Override
        public String readValue() {
            try {
                String prefName = this.getPrefName();
                String prefKey = this.getPrefKey();
                if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(prefKey)) {
                    return null;
                }
                SharedPreferences pref = getPrefs(prefName);
                if(pref == null) {
                    return null;
                }
                return pref.getString(prefKey, "");
            } catch (Exception e) {
                return "";
            }
        }

        public PrefStorage() {
        }
    }

    /**
     * Adds locking and empty-value filtering around the subclasses' raw readValue and writeValue.
     */
    public abstract static class LockedStorage implements IdSource {
        /**
         * Fair lock, so waiting writers and readers acquire it roughly in arrival order.
         */
        private ReadWriteLock lock = new ReentrantReadWriteLock(true);

        public LockedStorage() {
        }

        public abstract void writeValue(String value);

        public abstract String readValue();

        /**
         * Empty or null values are never written. The write lock blocks without a timeout, and
         * exceptions from writeValue are swallowed.
         */
        @Override
        public void setValue(String value) {
            if (TextUtils.isEmpty(value)) {
                return;
            }

            try {
                this.lock.writeLock().lock();
                this.writeValue(value);
            } catch (Exception ignore) {
            } finally {
                this.lock.writeLock().unlock();
            }
        }

        /**
         * Readers wait at most 50 ms for the lock; on timeout or interruption the result is ""
         * instead of blocking. A null from readValue passes through unchanged.
         */
        @Override
        public final String getValue() {
            String value = "";

            try {
                if (this.lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)) {//读锁定
                    try {
                        value = this.readValue();
                    } finally {
                        this.lock.readLock().unlock();//解锁
                    }
                }
            } catch (Exception e) {
            }

            return value;
        }
    }

    /**
     * Minimal get/set contract that every storage in this manager implements.
     */
    public interface IdSource {
        void setValue(String value);

        String getValue();
    }
}
