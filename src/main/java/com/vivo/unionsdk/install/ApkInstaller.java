/*
 * Installs a plugin APK by checking the archive's version metadata and its file digest against an
 * InstallRequest, then handing a PluginInfo to PluginLoader. A downloaded plugin goes through
 * downloadAndInstall, which loads the request's URL through DataLoader, copies the stream into the
 * app's files directory, and then runs the same installApkFile checks. StabilityReporter is told
 * when an install starts and how it ended, so failures at each stage can be told apart by their
 * result codes.
 */
package com.vivo.unionsdk.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.net.DataLoadCallback2;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.install.model.PluginInfo;
import com.vivo.unionsdk.module.plugin.install.model.InstallRequest;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ApkInstaller {

    public static int installApkFile(Context context, String filePath, InstallRequest request) {
        return doInstallApkFile(context, filePath, request);
    }

    /**
     * Returns a status code from the first check that fails: -1 for a null context or request, 3
     * if the archive can't be parsed, 2 for a missing or zero version, 4 for a digest mismatch, 5
     * if PluginLoader rejects it, and 0 on success.
     */
    private static int doInstallApkFile(Context context, String filePath, InstallRequest info) {
        if (context == null || info == null) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 114));

            return -1;
        }

        int versionCode = 0;
        // Any exception here, such as the archive having no metaData bundle, is only logged and
        // leaves versionCode at 0, so it ends up as result 2 rather than escaping.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pluginInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
            if (pluginInfo == null) {
                LOG.d(StringDecoder.decode(new byte[]{}, 99),
                        StringDecoder.decode(new byte[]{}, 251));
                return 3;
            }

            Object v = pluginInfo.applicationInfo.metaData.get(StringDecoder.decode(new byte[]{}, 43));
            if (v != null) {
                // A value that doesn't parse as an integer falls back to 0 and is rejected below
                // just like a missing key.
                versionCode = Helpers.stringToInt(v.toString(), 0);
            }
        } catch (Exception ex) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 109),
                    StringDecoder.decode(new byte[]{}, 91),
                    ex
            );
        }

        if (versionCode == 0) {
            LOG.e(StringDecoder.decode(new byte[]{}, 204),
                    StringDecoder.decode(new byte[]{}, 169));
            return 2;
        }

        File pluginFile = new File(filePath);
        String fileDigest = FileUtils.digest(pluginFile, StringDecoder.decode(new byte[]{}, 118));
        // An empty expected digest or an empty computed one both count as a mismatch, so an
        // install never goes ahead without a digest to compare. Case is ignored, so "AB12" matches
        // "ab12".
        if (TextUtils.isEmpty(info.fileDigest) || TextUtils.isEmpty(fileDigest) || !info.fileDigest.equalsIgnoreCase(fileDigest)) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 129),
                    StringDecryptor.decode(new byte[]{}, 140));
            return 4;
        }

        PluginInfo installInfo = new PluginInfo();
        installInfo.status = -1;
        // The digest stored with the plugin is computed again, with its own algorithm argument,
        // instead of reusing fileDigest.
        installInfo.digest = FileUtils.digest(pluginFile, StringDecryptor.decode(new byte[]{}, 74));
        installInfo.pluginName = info.pluginName;
        // version keeps the request's version code, while versionCode holds the value read from
        // the archive's own metadata.
        installInfo.version = info.versionCode;
        installInfo.versionCode = versionCode;

        installInfo.filePath = filePath;
        boolean result = PluginLoader.install(context, installInfo);
        LOG.d(StringDecryptor.decode(new byte[]{}, 143),
                StringDecoder.decode(new byte[]{}, 61) + result);
        return result ? 0 : 5;
    }

    /**
     * Returns at once. The download and install run later inside the callback, so the caller gets
     * no result and learns the outcome only through logs and StabilityReporter.
     */
    public static void downloadAndInstall(final Context context, final InstallRequest info) {
        if (info == null) {
            LOG.d(StringDecoder.decode(new byte[]{}, 52),
                    StringDecryptor.decode(new byte[]{}, 123));
            return;
        }

        String msg = StringDecoder.decode(new byte[]{}, 173) + info.pluginName;
        LOG.d(StringDecryptor.decode(new byte[]{}, 78), msg);

        DataLoadCallback2 callback = new DataLoadCallback2() {
            @Override
            public void onDataLoaded(InputStream in) {
                PluginInfo pluginInfo = new PluginInfo();
                pluginInfo.version = info.versionCode;
                pluginInfo.pluginName = info.pluginName;
                pluginInfo.status = -1;

                String versionCode = String.valueOf(pluginInfo.version);
                StabilityReporter.reportInstallStart(context, versionCode);

                // The plugin name is appended to the files-directory path, so a second download of
                // the same plugin targets the same file.
                String destPath = context.getFilesDir().getAbsolutePath() +
                        StringDecryptor.decode(new byte[]{}, 105) + info.pluginName;
                File outputFile = new File(destPath);
                boolean copyResult = FileUtils.copyToFile(in, outputFile, false);
                if (copyResult) {
                    int ret = installApkFile(context, destPath, info);
                    // Any non-zero code from installApkFile counts as a failure. That code is
                    // passed on to reportInstallResult, so the report says which check failed.
                    if (ret != 0) {
                        LOG.e(StringDecoder.decode(new byte[]{}, 21),
                                StringDecryptor.decode(new byte[]{}, 36));

                        try {
                            // A failed cache cleanup is logged and ignored, so the failure report
                            // below is still sent.
                            PluginLoader.deleteCache(context, pluginInfo);
                        } catch (Exception ex) {
                            LOG.e(StringDecoder.decode(new byte[]{}, 98),
                                    StringDecoder.decode(new byte[]{}, 146));
                        }

                        StabilityReporter.reportInstallResult(context, 1, ret, versionCode);
                    } else {
                        LOG.d(StringDecryptor.decode(new byte[]{}, 63),
                                StringDecryptor.decode(new byte[]{}, 197));

                        StabilityReporter.reportInstallResult(context, 0, ret, versionCode);
                    }
                } else {
                    // 拷贝失败
                    StabilityReporter.reportInstallResult(context, 1, 1, versionCode);

                    LOG.e(StringDecryptor.decode(new byte[]{}, 167),
                            StringDecoder.decode(new byte[]{}, 54));
                }
            }

            // A failed download is only logged, and no install result is reported for it.
            @Override
            public void onDataLoadFailed(RequestError error) {
                LOG.e(StringDecoder.decode(new byte[]{}, 129),
                        StringDecryptor.decode(new byte[]{}, 32));
            }
        };
        // Whether the download succeeds or fails, the outcome arrives only through the callback
        // above.
        DataLoader.load(info.downloadUrl, 1, null, callback, null);
    }
}
