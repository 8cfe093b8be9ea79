/*
 * Loads classes from a dex path but can route some lookups to a second loader given through
 * setFallbackLoader. When that loader is set, names with one fixed prefix go straight to it. All
 * other names use the normal DexClassLoader lookup, which asks the parent first, and are retried
 * through the second loader when that lookup throws.
 */
package com.vivo.unionsdk.client2;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PluginClassLoader extends DexClassLoader {
    private ClassLoader fallbackLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }


    public void setFallbackLoader(ClassLoader loader) {
        this.fallbackLoader = loader;
    }

    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        if (fallbackLoader != null) {
            if (!TextUtils.isEmpty(className)) {
                if (className.startsWith(StringDecoder.decode(new byte[]{}, 178))) {
                    return fallbackLoader.loadClass(className);
                }
            }
        }

        try {
            // Any Throwable, not only ClassNotFoundException, triggers the retry through
            // fallbackLoader.
            return super.loadClass(className, resolve);
        }
        catch (Throwable th) {
            String pathInfo = StringDecoder.decode(new byte[]{}, 214) + className;
            LOG.d(StringDecryptor.decode(new byte[]{}, 88), pathInfo);
            return fallbackLoader.loadClass(className);
        }
    }
}
