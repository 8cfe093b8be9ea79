/*
 * Static helpers around the download manager. init2 sets up the library, notifier and manager,
 * then pauses every stored task and removes stale tasks and stray files. The other methods build
 * storage paths, check file sizes against an expected size in kilobytes, map or query task status,
 * and cancel or look up tasks by package. Paths are built under the app cache directory, or under
 * external storage below Android N, and package names and md5 values become file names through
 * Base64 in encodeFileName. Many methods catch every Exception and fall back to an empty string,
 * -1, 1 or doing nothing instead of throwing.
 */
package com.vivo.mobilead.download;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.AdManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static app.crypto.strings.StringDecoder.decode;
import static app.crypto.strings.StringDecryptor.decodeAndDecrypt;

public class DownloadUtils {
    /**
     * Queries every task with no selection and pauses each by id; an exception from any call ends
     * the loop silently.
     */
    public static void pauseAll() {
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null,
                    null, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo dl : downloadInfos) {
                    DownloadManager.getInstance().pause(dl.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 删除无效的任务
     *
     * @param context
     */
    public static void cleanExpired(Context context) {
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null,
                    null, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                List<String> validDownloads = new ArrayList<>();
                // 删除所有无效期的下载任务
                for (DownloadInfo dl : downloadInfos) {
                    // The limit is 1000*60*60*24*2 = 172,800,000 ms, two days, which still fits in
                    // an int. An older task is cancelled and both its file and the companion file
                    // named with a suffix are deleted.
                    if (System.currentTimeMillis() - dl.getLastMod() > 1000 * 60 * 60 * 24 * 2) {
                        DownloadManager.getInstance().cancel(dl.getId());
                        // 删除文件
                        deleteFile(dl.getFileName() + decodeAndDecrypt(new byte[]{}, 136));
                        deleteFile(dl.getFileName());
                    } else {
                        // Names of tasks still inside the two-day window are kept for the second
                        // pass over the cache directory.
                        validDownloads.add(dl.getFileName());
                    }
                }
                // 删除无下载任务的文件
                if (context != null) {
                    // Second pass, reached only when at least one task exists: each file in this
                    // cache subdirectory is deleted unless its absolute path equals a kept task
                    // file name or that name plus a suffix. Matches therefore need the stored file
                    // names to be absolute paths.
                    File file = new File(
                            context.getCacheDir() + decodeAndDecrypt(new byte[]{}, 192));
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            String af = f.getAbsolutePath();
                            boolean delete = true;
                            for (String vf : validDownloads) {
                                // Empty names are skipped so they cannot match any file.
                                if (!TextUtils.isEmpty(vf)) {
                                    if (vf.equals(af)
                                            || (vf + decode(new byte[]{}, 204)).equals(af)) {
                                        delete = false;
                                        break;
                                    }
                                }
                            }
                            if (delete) {
                                f.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static String getDownloadPath(Context context, String fileName) {
        // Returns an empty string for a null context or empty name. Below Android N the path moves
        // to external storage, and if that lookup throws, the cache path built first is kept.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        String path = context.getCacheDir() + decode(new byte[]{}, 238) + fileName;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                path = Environment.getExternalStorageDirectory().getPath()
                        + decodeAndDecrypt(new byte[]{}, 229) +
                        decodeAndDecrypt(new byte[]{}, 252) + fileName;
            } catch (Exception e) {
            }
        }
        return path;
    }

    public static void deleteFile(String path) {
        // Empty paths are ignored, and the result of delete() is not checked.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * 映射状态
     */
    public static int mapStatus(int status) {
        // Order matters: success, error and pause checks run before the raw 190 comparison and the
        // downloading check, so 190 maps to 8 only when none of those earlier checks matched. Any
        // other status maps to 1.
        if (Downloads.Impl.isStatusSuccess(status)) {
            return 4;
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * Order matters: the download manager is initialised before pauseAll and cleanExpired query
     * it. The config allows one concurrent download, disables auto start, allows mobile data and
     * reports progress every 500 ms.
     */
    public static void init2(Context context) {
        try {
            BaseLib.init(context, decode(new byte[]{}, 147));
            DownloadNotifier.getInstance().init(context);
            String access = context.getCacheDir() + decodeAndDecrypt(new byte[]{}, 225);

            DownloadConfig config = new DownloadConfig.Builder(access)
                    .setAllowDownloadInMobile(true)
                    .setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadReporter.LISTENER)// 上报下载事件
                    .build();
            DownloadManager.getInstance().init(config);

            pauseAll();

            // The context here comes from AdManager2, not from the parameter; if it is null,
            // cleanExpired skips deleting orphan files.
            cleanExpired(AdManager2.getInstance().getContext());

            com.vivo.mobilead.cache.CacheManager.getInstance().init(context);

        } catch (Exception e) {
        }
    }


    /**
     * 用 base64 编码生成文件名
     *
     * @param url 要编码的字符串
     * @return 编码后的文件名
     */
    public static String encodeFileName(String url) {
        // Fallback name returned when encoding throws, for example when url is null.
        String fileName = decode(new byte[]{}, 69);
        try {
            // NO_WRAP keeps the encoded name on one line with no line breaks.
            byte[] encode = Base64.encode(url.getBytes(), Base64.NO_WRAP);
            fileName = new String(encode, decodeAndDecrypt(new byte[]{}, 151));
            fileName = fileName + decodeAndDecrypt(new byte[]{}, 48);
        } catch (Exception e) {
        }
        return fileName;
    }

    /**
     * size is in kilobytes, and file.length() / 1024 is truncated, so it must fall strictly within
     * size±10. For size 500, lengths from 491 KB to 509 KB pass, and any file of 510 KB or more
     * fails.
     */
    public static boolean isFileComplete(Context context, String appPackage, long size) {
        if (context == null || TextUtils.isEmpty(appPackage)) {
            return false;
        }
        String path = getFilePath(context, appPackage);
        File file = new File(path);
        long fileSize = file.length() / 1024;
        return file.exists() && fileSize > (size - 10) && fileSize < (size + 10);
    }

    /**
     * 检查文件的完整性
     *
     * @param context  context
     * @param filePath filePath
     * @param size     size
     * @return true:文件完整,false:文件不完整
     */
    public static boolean isFileSizeMatch(Context context, String filePath, long size) {
        // Uses the same ±10 KB window as isFileComplete but takes any path; a missing file returns
        // false.
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        boolean re = false;
        if (file.exists()) {
            long fileSize = file.length() / 1024;
            re = (fileSize > (size - 10) && fileSize < (size + 10));
        }
        return re;
    }

    public static String getFilePath(Context context, String appPackage) {
        if (context == null || TextUtils.isEmpty(appPackage)) {
            return "";
        }
        // Uses the same directory choice as getDownloadPath, but the file name is the Base64 name
        // of the package from encodeFileName.
        String path = context.getCacheDir() + decodeAndDecrypt(new byte[]{}, 39) + encodeFileName(appPackage);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                path = Environment.getExternalStorageDirectory().getPath()
                        + decodeAndDecrypt(new byte[]{}, 19) +
                        decodeAndDecrypt(new byte[]{}, 15) + encodeFileName(appPackage);
            } catch (Exception e) {
            }
        }
        return path;
    }


    public static int queryDownloadStatus(String id) {
        // Reads the status column straight from the download provider through the AdManager2
        // context. The result is the raw value, not passed through mapStatus, and is 1 when no row
        // matches or on any exception.
        int status = 1;
        String[] bytesAndStatus = new String[] {Downloads.Impl.COLUMN_STATUS};
        Cursor c = null;
        try {
            ContentResolver crReq = AdManager2
                    .getInstance()
                    .getContext()
                    .getContentResolver();
            c = crReq.query(Downloads.Impl.CONTENT_URI,
                    bytesAndStatus,
                    decode(new byte[]{}, 29),
                    new String[]{id}, null);

            if (c != null && c.moveToFirst()) {
                // Column 0 is the only column in the projection, which is the status.
                status = c.getInt(0);// 从0开始
            }
        } catch (Exception e) {
            return 1;
        } finally {
            // The finally block also runs on the early return in catch, so the cursor is always
            // closed when it was opened.
            if (c != null) {
                c.close();
            }
        }

        return status;
    }
    public static void cancelDownloads(String appPackage) {
        // Every task matching the package selection is cancelled, and its file and the companion
        // suffixed file are deleted, the same cleanup that cleanExpired applies to expired tasks.
        if (TextUtils.isEmpty(appPackage)) {
            return;
        }
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(decodeAndDecrypt(new byte[]{}, 34),
                    new String[]{appPackage}, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo dl : downloadInfos) {
                    DownloadManager.getInstance().cancel(dl.getId());
                    // 删除文件
                    deleteFile(dl.getFileName() + decode(new byte[]{}, 134));
                    deleteFile(dl.getFileName());
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Among tasks whose title equals appPackage, returns the id of the first whose hint equals the
     * encoded md5 or that name plus a suffix. Returns -1 for an empty package, when nothing
     * matches, or on any exception.
     */
    public static long getDownloadId(String appPackage,String md5) {
        if (TextUtils.isEmpty(appPackage)) {
            return -1;
        }
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(Downloads.Impl.COLUMN_TITLE + "=?",
                    new String[]{appPackage}, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo dl : downloadInfos) {
                    if(encodeFileName(md5).equals(dl.getHint()) ||(encodeFileName(md5) + decodeAndDecrypt(new byte[]{}, 233)).equals(dl.getHint())){
                        return dl.getId();
                    }
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }
}
