/*
 * Copies a plugin archive's native libraries into a given directory, choosing which ABI folder to
 * copy from. extract creates the directory, asks getMatchingAbis for candidate ABIs in
 * device-preference order, then extractForAbis walks them and stops at the first ABI for which
 * extractAbiLibs reports success. The candidates come from entries of the host application's own
 * source archive, not the plugin file, intersected with the device's supported ABIs. If nothing
 * matches, a single encoded fallback ABI is used, so the list handed on is never empty.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 本地库提取器
 * 从插件包中按目标 ABI 提取本地库到插件专属目录
 */
public class NativeLibExtractor {

    public static void extract(Context context, String pluginPath, String soPath) throws IOException {
        // mkdirs is not checked; if the directory cannot be created, the failure only shows up
        // later when copying into it throws.
        File libDir = new File(soPath);
        libDir.mkdirs();

        ArrayList<String> targetAbis = getMatchingAbis(context);
        extractForAbis(pluginPath, libDir, targetAbis);
    }

    private static void extractForAbis(String pluginPath, File libDir,
                                       ArrayList<String> targetAbis) throws IOException {
        // One ZipFile is opened for all ABI attempts and closed by try-with-resources even when a
        // copy throws.
        try (ZipFile zipFile = new ZipFile(pluginPath)) {
            for (String abi : targetAbis) {
                // A false result means this ABI produced no copied files, so the next, less
                // preferred ABI is tried.
                if (!extractAbiLibs(zipFile, abi, libDir)) {
                    continue;
                }

                LOG.d(StringDecoder.decode(new byte[]{}, 230), StringDecryptor.decodeAndDecrypt(new byte[]{}, 1) + abi);
                // Only the first successful ABI is extracted, so libraries for different ABIs
                // never end up in the same directory.
                break;
            }
        }
    }

    /**
     * 匹配设备支持的 ABI
     */
    private static ArrayList<String> getMatchingAbis(Context context) throws IOException {
        ArrayList<String> pluginAbis = new ArrayList<>();
        // Entries are read from the application's sourceDir archive, so the ABI list reflects the
        // host package's layout.
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // Only entries with the encoded prefix and suffix are treated as native library
                // paths.
                if (!name.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77)) || !name.endsWith(StringDecoder.decode(new byte[]{}, 7))) {
                    continue;
                }
                String[] parts = name.split(StringDecoder.decode(new byte[]{}, 16));
                // A library path must split into exactly three parts, with the ABI taken as the
                // middle one; duplicates are skipped so each ABI appears once.
                if (parts.length == 3 && !pluginAbis.contains(parts[1])) {
                    pluginAbis.add(parts[1]);
                }
            }
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 94), StringDecryptor.decodeAndDecrypt(new byte[]{}, 142) + pluginAbis);

        ArrayList<String> deviceAbis = new ArrayList<>();
        // SUPPORTED_ABIS is already ordered by device preference; older releases only expose
        // CPU_ABI and the optional CPU_ABI2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            deviceAbis.add(Build.CPU_ABI);
            String abi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(abi2)) {
                deviceAbis.add(abi2);
            }
        }
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), StringDecryptor.decodeAndDecrypt(new byte[]{}, 241) + deviceAbis);

        ArrayList<String> result = new ArrayList<>();
        // Iterating the device list rather than the archive list keeps the device's preference
        // order; for example, with device ABIs [A, B] and archive ABIs [B, A], the result is [A,
        // B].
        for (String abi : deviceAbis) {
            if (pluginAbis.contains(abi)) {
                result.add(abi);
            }
        }
        // Falling back to one fixed ABI guarantees extractForAbis always has at least one
        // candidate.
        if (result.isEmpty()) {
            result.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82));
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 184) + result);
        return result;
    }

    /**
     * 提取指定 ABI 的本地库文件到 libDir
     */
    private static boolean extractAbiLibs(ZipFile zipFile, String abi, File libDir) throws IOException {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 200), StringDecryptor.decodeAndDecrypt(new byte[]{}, 200) + abi);
        byte[] buffer = null;
        // Set only when the first matching library is found, so it ends up meaning "at least one
        // file was copied for this ABI".
        boolean previousNamePrefixExtracted = false;
        // Once any entry with the encoded library prefix has been seen, later entries skip that
        // prefix test and are filtered only by suffix and abiPrefix.
        boolean prefixEntryFound = false;
        // abiPrefix pins a match to this ABI's folder, so an entry for another ABI with the same
        // suffix is skipped.
        String abiPrefix = StringDecoder.decode(new byte[]{}, 254) + abi + StringDecoder.decode(new byte[]{}, 79);

        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryName = entry.getName();

            // 跳过不以 'l' 开头的条目（条目不一定按名称排序）
            if (entryName.charAt(0) != 'l') {
                continue;
            }
            if (!prefixEntryFound && !entryName.startsWith(StringDecoder.decode(new byte[]{}, 45))) {
                continue;
            }
            prefixEntryFound = true;

            if (!entryName.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205)) || !entryName.startsWith(abiPrefix)) {
                continue;
            }

            if (buffer == null) {
                LOG.d(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 96) + abi);
                buffer = new byte[8192];
                previousNamePrefixExtracted = true;
            }

            // Only the file name after the last '/' is kept, so the libraries are laid out flat in
            // libDir.
            String libName = entryName.substring(entryName.lastIndexOf('/') + 1);
            File destFile = new File(libDir, libName);
            LOG.d(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 132) + entry.getName() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 125) + abi);
            // The entry stream is handed to FileUtils.copyToFile; an IOException aborts the whole
            // extraction and propagates to extract's caller.
            FileUtils.copyToFile(zipFile.getInputStream(entry), destFile, true);
        }

        // An archive with no library entries at all counts as success, which makes extractForAbis
        // stop after the first ABI instead of scanning again for each candidate.
        if (!prefixEntryFound) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));
            return true;
        }

        // With library entries present but none for this ABI, false is returned so the caller
        // moves on to the next ABI.
        return previousNamePrefixExtracted;
    }
}
