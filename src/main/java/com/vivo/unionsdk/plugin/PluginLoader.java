/*
 * Manages a plugin archive's lifecycle: installing, building its class loader, and deleting its
 * files. install verifies the file, extracts native libraries once, marks the PluginInfo as loaded
 * and registers it. createClassLoader publishes selected manifest meta-data to the SDK config,
 * then builds a PluginClassLoader over the archive with dex-output and library directories. Each
 * method derives its working directory from the app files directory, an encoded path segment and
 * the hash of pluginId.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client2.PluginClassLoader;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.install.model.PluginInfo;
import com.vivo.unionsdk.install.model.PluginRegistry;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.util.Set;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 插件加载生命周期管理
 * 负责 install(pluginInfo) -> verify -> extract -> createClassLoader -> ClassLoader
 */
public class PluginLoader {

    /**
     * 安装插件：校验 -> 解压本地库 -> 注册
     */
    public static boolean install(Context context, PluginInfo pluginInfo) {
        // Verification runs before the loaded check, so even an already-loaded plugin must still
        // pass the digest and signature checks.
        if (!verifyPlugin(pluginInfo)) {
            return false;
        }

        try {
            if (pluginInfo.loaded) {
                return true;
            }

            // The directory name is the pluginId's String hashCode, which can be negative; for
            // example, pluginId "a" gives 97.
            String soPath = context.getFilesDir().getAbsolutePath()+
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 133) + pluginInfo.pluginId.hashCode();
            String libPath = soPath + StringDecoder.decode(new byte[]{}, 151);

            NativeLibExtractor.extract(context, pluginInfo.filePath, libPath);

            // loaded is set only after extraction succeeds, so a failed extraction leaves the
            // plugin to be retried on the next install.
            pluginInfo.loaded = true;
            PluginRegistry.getInstance(context).register(pluginInfo);
            return true;
        } catch (Exception e) {
            // Any failure, including an extraction IOException, is reported as a non-fatal crash
            // and turned into a false return.
            CrashReporter.getInstance().report(e, false);
            return false;
        }
    }

    /**
     * 创建插件 ClassLoader（父加载器为 Context.class 的 ClassLoader）
     */
    public static ClassLoader createClassLoader(Context context, PluginInfo pluginInfo) {
        PackageManager pm = context.getPackageManager();
        // GET_META_DATA makes the archive's application meta-data Bundle available for the loop
        // below.
        PackageInfo pi = pm.getPackageArchiveInfo(pluginInfo.filePath, PackageManager.GET_META_DATA);
        Bundle metaData = pi.applicationInfo.metaData;
        if (null != metaData) {
            Set<String> keySet = metaData.keySet();
            for (String key : keySet) {
                // Only keys with the encoded prefix are copied into the SDK config;
                // Bundle.getString yields null for values that are not strings.
                if (TextUtils.isEmpty(key) || !key.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241))) {
                    continue;
                }
                SdkClientManager.getInstance().putConfigParam(key, metaData.getString(key));
            }
        }
        SdkClientManager.getInstance().putConfigParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 127), pluginInfo.filePath);

        String soPath = context.getFilesDir().getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 220)
                + pluginInfo.pluginId.hashCode();
        String libPath = soPath + StringDecoder.decode(new byte[]{}, 45);
        String dexOutputDir = soPath + StringDecryptor.decodeAndDecrypt(new byte[]{}, 26);
        // The dex output directory must exist before the class loader is created.
        new File(dexOutputDir).mkdirs();

        // The parent is the framework loader that loaded Context, so plugin classes are not
        // resolved through the app's own loader first; the SDK's loader is set as the fallback.
        PluginClassLoader classLoader = new PluginClassLoader(pluginInfo.filePath, dexOutputDir, libPath, Context.class.getClassLoader());
        classLoader.setFallbackLoader(PluginLoader.class.getClassLoader());
        return classLoader;
    }

    /**
     * 清除插件缓存（删除解压目录 + 插件文件）
     */
    public static void deleteCache(Context context, PluginInfo pluginInfo) {
        String soPath = context.getFilesDir().getAbsolutePath()
                + StringDecoder.decode(new byte[]{}, 48) + pluginInfo.pluginId.hashCode();
        // Removes the per-plugin directory tree first, then the plugin archive itself.
        FileUtils.delete(new File(soPath));
        FileUtils.delete(new File(pluginInfo.filePath));
    }

    /**
     * 校验插件文件合法性
     */
    private static boolean verifyPlugin(PluginInfo pluginInfo) {
        if (pluginInfo == null) {
            return false;
        }
        File file = new File(pluginInfo.filePath);
        // Only format version 1 with versionCode above 4771 is checked further; for example, 4771
        // is rejected and 4772 goes on to the digest check.
        if (1 == pluginInfo.formatVersion && 4771 < pluginInfo.versionCode) {
            String digest = FileUtils.digest(file, StringDecoder.decode(new byte[]{}, 187));
            // TextUtils.equals tolerates null on either side, so a missing digest only matches a
            // missing expected value.
            if (!TextUtils.equals(digest, pluginInfo.expectedDigest)) {
                String errorInfo = StringDecoder.decode(new byte[]{}, 171)+
                        pluginInfo.expectedDigest + StringDecryptor.decodeAndDecrypt(new byte[]{}, 232) + digest;
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), errorInfo);
                return false;
            }

            String signature = Helpers.getSignatureSha256(pluginInfo.filePath);
            // The archive's SHA-256 signature must equal one fixed encoded value; any other signer
            // is rejected.
            if (!StringDecoder.decode(new byte[]{}, 94).equals(signature)) {
                String errorInfo = StringDecoder.decode(new byte[]{}, 177)+ signature;
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), errorInfo);
                return false;
            }
            return true;
        }
        LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 24));
        return false;
    }
}
