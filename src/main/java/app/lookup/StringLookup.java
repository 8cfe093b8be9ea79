/*
 * Returns what NativeIds.getSecret gives for the key, with no checks or caching of its own.
 */
package app.lookup;

import app.nativebridge.NativeIds;

/**
 * 说明：字符串查找工具;
 */
public class StringLookup {
    public static String lookup(String key) {
        return NativeIds.getSecret(key);
    }
}
