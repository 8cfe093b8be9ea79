/*
 * Extracts a zip stream into a directory and deletes file trees, either inline or on a background
 * task. unzip creates the target directory through makeDirs, then copies each entry into a file
 * made by createNewFile, closing each output before the next entry; any exception ends extraction
 * with false and leaves files already written in place. makeDirs creates missing ancestors from
 * the outermost down, and deleteFileAsync hands deleteRecursively to TaskRunner under a class-wide
 * lock so async deletions never overlap each other.
 */
package com.vivo.mobilead.cache2;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.crypto.strings.StringDecoder;

public class FileUtils2 {

    /**
     * Returns true only when every entry was written; a rejected entry name, a stalled read or any
     * exception stops at that entry and returns false.
     */
    public static boolean unzip(String toPath, InputStream input) {
        ZipInputStream in = null;
        OutputStream out = null;
        File rootFile = new File(toPath);
        try {
            if (!rootFile.exists()) {
                makeDirs(rootFile);
            }

            String rootName = rootFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 188);
            // The ZipInputStream constructor that takes a charset exists only from API 24, so
            // older devices fall back to the default decoding of entry names.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Charset charset = Charset.forName( StringDecoder.decode(new byte[]{}, 184));
                in = new ZipInputStream(input, charset);
            } else {
                in = new ZipInputStream(input);
            }

            ZipEntry entry = null;
            byte[] buffer = new byte[20480];

            while ((entry = in.getNextEntry()) != null) {
                File entryFile = new File(rootName + entry.getName());
                // A name containing this sequence aborts the whole extraction with false instead
                // of skipping the entry; entries already written stay on disk.
                if (entry.getName().contains(StringDecoder.decode(new byte[]{}, 109))) {
                    return false;
                } else if (entry.isDirectory()) {
                    makeDirs(entryFile);
                } else {
                    // A failed delete is ignored because FileOutputStream truncates an existing
                    // file anyway, so each entry starts from an empty file.
                    try {
                        if (entryFile.exists()) {
                            entryFile.delete();
                        }
                    } catch (Exception e) {
                    }

                    createNewFile(entryFile);
                    out = new FileOutputStream(entryFile);
                    int len = 0;
                    // Copies until read returns -1, asking for at most 4096 bytes each time; a
                    // zero-length read is retried once, and a second zero is raised as
                    // IOException, which the outer catch turns into false.
                    while (true) {
                        len = in.read(buffer, 0, 4096);
                        // retry once when nothing was read
                        if (len == 0) {
                            len = in.read(buffer, 0, 4096);
                        }

                        if (len < 0) {
                            break;
                        }

                        if (len == 0) {
                            closeQuietly(out);
                            throw new IOException( StringDecoder.decode(new byte[]{}, 194));
                        }

                        out.write(buffer, 0, len);
                    }
                    closeQuietly(out);
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.logError( StringDecoder.decode(new byte[]{}, 198), e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception e) {
                }
                closeQuietly(out);
            }
            if (in != null) {
                closeQuietly(in);
            }
        }
    }


    /**
     * Children go before the directory itself, since a non-empty directory cannot be deleted;
     * failed deletes are ignored, and a null listing just leads straight to deleting f.
     */
    public static void deleteRecursively(File f) {
        if (f == null) {
            return;
        }
        if (!f.exists()) {
            return;
        }
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        f.delete();
    }

    /**
     * Walks up to the first existing ancestor, pushing each missing level, then pops so the
     * outermost is created first: with /a existing and /a/b/c requested, b is made and then c. The
     * && stops calling mkdir after the first failure.
     */
    private static boolean makeDirs(File file) {
        try {
            Stack<File> stack = new Stack<File>();
            File parent = file;
            while (parent != null && !parent.exists()) {
                stack.push(parent);
                parent = parent.getParentFile();
            }
            boolean result = true;
            while (stack.size() > 0) {
                File f = stack.pop();
                // stop creating directories after the first failure
                result = result && f.mkdir();
            }
            return result;
        } catch (Exception e) {
        }
        return false;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Returns at once; the deletion runs later on TaskRunner. Null or empty paths do nothing, and
     * any Throwable is logged rather than thrown.
     */
    public static void deleteFileAsync(String path) {
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        synchronized (FileUtils2.class) {
                            File f = new File(path);
                            deleteRecursively(f);
                        }
                    }
                } catch (Throwable throwable) {
                    LogUtil.logError(StringDecoder.decode(new byte[]{}, 2), throwable.getMessage());
                }
            }
        });
    }

    /**
     * Creates a new <code>File</code>.
     * <p>
     * If the file already exists then the method completes successfully
     * but never modifies the content or timestamp.
     * <p>
     * The parent path will be automatically created first if necessary.
     * <p>
     *
     * @param file the file to create, not null
     * @return true if the file was created, false if it already existed
     * @throws NullPointerException if the file is null
     * @throws IOException          if the file could not be created
     */
    private static boolean createNewFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of makeDirs is not checked; if the parent still does not exist,
            // createNewFile fails with IOException.
            makeDirs(parent);
        }
        return file.createNewFile();
    }

}
