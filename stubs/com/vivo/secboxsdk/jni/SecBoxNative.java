package com.vivo.secboxsdk.jni;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the secure box's native library (AES and RSA in a .so that is not part of the
 * project): the same three calls on javax.crypto. AES is CBC with PKCS#5 padding; RSA encrypts with
 * the public half of a key pair made once per process, since the library's own key is not here.
 */
public final class SecBoxNative {
    private static KeyPair rsaKeys;

    private SecBoxNative() {
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv) {
        return aes(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key, byte[] iv) {
        return aes(Cipher.DECRYPT_MODE, data, key, iv);
    }

    public static synchronized byte[] rsaEncrypt(byte[] key) {
        try {
            if (rsaKeys == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                rsaKeys = generator.generateKeyPair();
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaKeys.getPublic());
            return cipher.doFinal(key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
