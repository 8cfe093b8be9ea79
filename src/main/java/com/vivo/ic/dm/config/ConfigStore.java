/*
 * Resolves string configuration values for a package by asking two sources in turn: a
 * SharedPreferences-backed source first, then a JSON file source. getValue builds the source list
 * for each package once and caches it in sourcesByPackage, and lookup queries each available
 * source in order. The preferences source first copies entries from a checksum-named JSON file
 * into SharedPreferences, then serves reads from a snapshot of those preferences. init must be
 * called with a Context before any lookup; until then getValue returns the caller's default. Both
 * sources share parseConfig and readFileOf.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    /**
     * Tag used by every log call in this class.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, 161);

    private static final String leftoverText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 110);

    private static final String spareText = StringDecoder.decode(new byte[]{}, 40);

    private static final String extraText = StringDecoder.decode(new byte[]{}, 203);

    private static final String idleText = StringDecryptor.decodeAndDecrypt(new byte[]{},
            210);

    private static final String standbyText = StringDecoder.decode(new byte[]{}, 65);

    private static final String surplusText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 63);

    private static final String reserveText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 98);

    private static final String unusedTag = null;

    /**
     * Application context set by init; stays null until then, and PrefsSource needs it to open
     * SharedPreferences.
     */
    private Context context;
    /**
     * Singleton instance, created lazily by getInstance using double-checked locking.
     */
    private static ConfigStore instance;

    /**
     * lookup calls isAvailable before get, and both implementations return "" rather than null for
     * an absent key.
     */
    public interface ConfigSource {
        boolean isAvailable();

        String get(String key);
    }

    /**
     * Non-static inner class, so each source is bound to this ConfigStore and can use its context,
     * parseConfig and readFileOf; packageName selects which file and entries apply.
     */
    public abstract class AbstractSource implements ConfigSource {
        public String packageName;

        public AbstractSource(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * Keyed by package name; each list holds a PrefsSource followed by a FileSource. The lists are
     * reused across calls, so the values each source has loaded stay cached.
     */
    private Map<String, List<ConfigSource>> sourcesByPackage;

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context, which lives as long as the process; a null argument only logs
     * and leaves any earlier context in place.
     */
    public void init(Context context) {
        if (context == null) {
            Log.e(logTag, StringDecryptor.decodeAndDecrypt(new byte[]{}, 161));
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Reads a JSON file whose path is a fixed prefix plus packageName, and parses it once on the
     * first get.
     */
    public class FileSource extends AbstractSource implements ConfigSource {
        private Map<String, String> values;

        public FileSource(String packageName) {
            super(packageName);
        }

        /**
         * values is assigned before the read, so a missing or unparsable file leaves an empty map
         * that is never reloaded, and every later get returns "".
         */
        private void load() {
            if (values == null) {
                values = new HashMap<String, String>();

                File f = new File(StringDecoder.decode(new byte[]{}, 243)
                        + packageName);
                byte[] data = readFileOf(f);
                if (data == null) {
                    Log.e(logTag, StringDecryptor.decodeAndDecrypt(new byte[]{}, 131));
                    return;

                }
                try {
                    Map<String, String> serverValues = parseConfig(data);
                    if (serverValues != null) {
                        values.putAll(serverValues);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean isAvailable() {
            // Once values has been loaded this stays true even if the file is later removed;
            // before that it depends on the file existing.
            return values != null || new File(StringDecoder.decode(new byte[]{}, 196) + packageName).exists();
        }

        @Override
        public String get(String key) {
            // Ensures values is non-null before the lookup below.
            load();
            String value = values.get(key);
            return TextUtils.isEmpty(value) ? "" : value;
        }

    }

    public class PrefsSource extends AbstractSource implements ConfigSource {
        private Map<String, ?> values;
        /**
         * Makes the sync run at most once per instance, even when it fails or returns early.
         */
        private boolean loaded = false;

        public PrefsSource(String packageName) {
            super(packageName);
        }

        private void syncPrefs() {
            if (loaded) {
                return;
            }
            // Set before any work, so a failing sync is not retried on each isAvailable call.
            loaded = true;

            File prefsFolder = new File(StringDecoder.decode(new byte[]{}, 218));
            File prefsFile = null;
            if (prefsFolder.exists()) {
                // Accepts files whose path ends with packageName; only the first match is used,
                // and listFiles gives no particular order.
                File[] files = prefsFolder.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname == null) {
                            return false;
                        }
                        String name = pathname.getPath();
                        if (TextUtils.isEmpty(name) || !name.endsWith(packageName)) {
                            return false;
                        }
                        return true;
                    }
                });
                if (files != null && files.length > 0) {
                    prefsFile = files[0];
                }
            }

            if (prefsFile == null || !prefsFile.exists()) {
                return;
            }

            // The part of the file name before the package name is the CRC32 of its content.
            String name = prefsFile.getName();
            int pos = name.lastIndexOf(packageName);
            // pos of 0 or less means there is no prefix in front of the package name, for example
            // a file named exactly packageName, so there is no checksum to compare.
            if (pos <= 0) {
                return;
            }
            try {
                SharedPreferences sharedPrefs = context.getSharedPreferences(
                        StringDecoder.decode(new byte[]{}, 203), 0);

                // Example: with packageName "com.x", the file name "1a2bcom.x" gives pos 4 and
                // newSum "1a2b".
                String newSum = name.substring(0, pos);
                String savedSum = sharedPrefs.getString(StringDecoder.decode(new byte[]{}, 226) + packageName, "");
                // A matching stored sum means this content has already been copied, so the file is
                // not read again.
                if (savedSum.equals(newSum)) {
                    Log.i(logTag, StringDecoder.decode(new byte[]{}, 222));
                    return;
                }

                byte[] data = readFileOf(prefsFile);
                if (data == null) {
                    Log.e(logTag, StringDecoder.decode(new byte[]{}, 50));
                    return;
                }

                CRC32 crc32 = new CRC32();
                crc32.update(data);
                // newSum must equal this formatted text exactly, so the file name prefix has to
                // use the same formatting.
                String crc = String.format(StringDecoder.decode(new byte[]{}, 117), crc32.getValue());

                // A mismatch means the content does not match the sum in its name, and nothing is
                // written.
                if (!newSum.equals(crc)) {
                    Log.e(logTag, StringDecryptor.decodeAndDecrypt(new byte[]{}, 92));
                    return;
                }

                Map<String, String> serverValues = parseConfig(data);
                // A null or empty result writes nothing, not even the checksum, so a later
                // PrefsSource instance will try the sync again.
                if (serverValues != null && serverValues.size() > 0) {
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    // The checksum goes into the same commit as the entries, so a failed commit
                    // saves no checksum and the file will not be treated as already synced.
                    editor.putString(StringDecoder.decode(new byte[]{}, 57) + packageName, crc);
                    Iterator<Map.Entry<String, String>> iter = serverValues.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, String> entry = iter.next();
                        editor.putString(entry.getKey(), entry.getValue());
                    }
                    if (!editor.commit()) {
                        Log.e(logTag, StringDecryptor.decodeAndDecrypt(new byte[]{},
                                154));
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception, including malformed JSON, is logged and leaves the preferences as
                // they were.
                Log.e(logTag, StringDecryptor.decodeAndDecrypt(new byte[]{}, 93), e);
            }
        }

        @Override
        public boolean isAvailable() {
            syncPrefs();
            // Always true, so preferences are always asked first and the file source is reached
            // only when they give an empty value.
            return true;
        }

        @Override
        public String get(String key) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    StringDecoder.decode(new byte[]{}, 59), 0);
            // The snapshot is taken on the first get and then kept. Because lookup calls
            // isAvailable (which syncs) before get, that snapshot already includes entries from
            // the sync.
            if (values == null) {
                values = sharedPrefs.getAll();
            }

            Object value = values.get(key);
            if (value == null) {
                return "";
            }
            // Values of any non-String type count as absent and yield "".
            if (value instanceof String) {
                return (String) value;
            }
            return "";
        }
    }

    /**
     * Uses a fixed package name instead of the caller's own package.
     */
    public String getValue(String key, String defaultValue) {
        return getValue(key, defaultValue, StringDecryptor.decodeAndDecrypt(new byte[]{},
                220));
    }

    /**
     * Synchronized on the singleton, so creating source lists and the sources' lazy loading run on
     * one thread at a time.
     */
    public synchronized String getValue(String key, String defaultValue, String packageName) {
        if (context == null) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, 157));
            return defaultValue;
        }
        if (TextUtils.isEmpty(key)) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, 194));
            return defaultValue;
        }
        // Only null falls back to the app's own package; an empty string is used as given.
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        if (sourcesByPackage == null) {
            sourcesByPackage = new HashMap<String, List<ConfigSource>>();
        }
        Log.d(logTag, StringDecryptor.decodeAndDecrypt(new byte[]{}, 168) + sourcesByPackage.size());
        List<ConfigSource> pkgSources = sourcesByPackage.get(packageName);
        if (pkgSources == null) {
            pkgSources = new ArrayList<ConfigSource>();
            // The order of the list is the lookup order: preferences before file.
            pkgSources.add(new PrefsSource(packageName));
            pkgSources.add(new FileSource(packageName));
            sourcesByPackage.put(packageName, pkgSources);
        }

        String value = lookup(key, pkgSources);
        // For example, a key missing from both sources makes lookup return "", so the caller gets
        // defaultValue.
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            return defaultValue;
        }
        return value;
    }

    // The first available source with a non-empty value wins.
    private String lookup(String key, List<ConfigSource> sources) {

        String value = null;
        for (ConfigSource source : sources) {
            if (!source.isAvailable()) {
                continue;
            }
            value = source.get(key);
            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }

        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Expects a JSON object holding an array of objects, each with key and value fields. Pairs
     * with an empty key or value are dropped, and a later duplicate key overwrites an earlier one.
     * Returns null when the top-level field is absent; malformed text or an element without both
     * fields throws and aborts the whole parse.
     */
    private Map<String, String> parseConfig(byte[] data) throws UnsupportedEncodingException, JSONException {
        // The byte-to-text charset comes from a constant, and trim removes surrounding whitespace
        // before parsing.
        String json = new String(data, StringDecryptor.decodeAndDecrypt(new byte[]{}, 185)).trim();
        JSONObject jsonObj = new JSONObject(json);
        if (!jsonObj.has(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124))) {
            return null;
        }

        JSONArray jsonArrary = jsonObj.getJSONArray(StringDecoder.decode(new byte[]{},
                161));
        Map<String, String> config = new HashMap<String, String>();
        for (int i = 0; i < jsonArrary.length(); i++) {
            jsonObj = jsonArrary.getJSONObject(i);
            String key = jsonObj.getString(StringDecoder.decode(new byte[]{},
                    193));
            String value = jsonObj.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2));

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                config.put(key, value);
            }
        }

        return config;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and returns null on any failure, such
     * as a missing file; callers treat null as "no data". Both streams are closed in the finally
     * block.
     */
    private byte[] readFileOf(File file) {
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            baos = new ByteArrayOutputStream(1024);
            int n;
            while ((n = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, 180), e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the catch block has logged an exception.
        return null;
    }
}
