/*
 * Stores each account's cookie string AES-encrypted and Base64-encoded in a private preference
 * file, keyed by account, and keeps the last account name in the same file. encrypt and decrypt
 * derive the same key and IV from the package name each time. Data written by one therefore reads
 * back with the other only within the same app package.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Keeps each account's cookies AES-encrypted in private preferences, with the last account's key. */
public class CookieEncryptUtil {
    private static final String NAME = "unionsdk_cookies";
    private static final String KEY_LAST_ACCOUNT = "last_account";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** A key that is bound to this app: the SHA-256 of its package name. */
    private static byte[] key(Context context) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(context.getPackageName().getBytes("UTF-8"));
    }

    public static boolean encrypt(Context context, String account, String cookies) throws Exception {
        byte[] key = key(context);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Bytes 0 to 15 of the 32-byte digest form the AES-128 key and bytes 16 to 31 form the IV,
        // the same for every account.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(Arrays.copyOfRange(key, 16, 32)));
        String value = Base64.encodeToString(cipher.doFinal(cookies.getBytes("UTF-8")), Base64.NO_WRAP);
        // commit() writes synchronously and returns whether it succeeded, which becomes this
        // method's result.
        return preferences(context).edit().putString(account, value).commit();
    }

    public static String decrypt(Context context, String account) throws Exception {
        String value = preferences(context).getString(account, null);
        // An account with no stored entry yields null rather than an error; a value that fails to
        // decode or decrypt throws.
        if (value == null) {
            return null;
        }
        byte[] key = key(context);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(Arrays.copyOfRange(key, 16, 32)));
        return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), "UTF-8");
    }

    public static void updateLastAccount(Context context, String account) {
        // apply() writes in the background and reports nothing, unlike the commit() in encrypt.
        preferences(context).edit().putString(KEY_LAST_ACCOUNT, account).apply();
    }

    public static String getLastAccount(Context context) {
        return preferences(context).getString(KEY_LAST_ACCOUNT, null);
    }
}
