/*
 * Computes uppercase hex digests of files and byte arrays with MessageDigest, and reads path
 * entries out of the text form of the class loader that loaded this class. fileDigest streams the
 * file through the digest in chunks, while bytesDigest hashes an array in one call. Both pass the
 * digest bytes to toHex, and on an exception they log through LogUtil and return an empty string.
 * Algorithm names, separators and log texts are decoded at call time.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DigestUtil {

    /**
     * 获取此classloader的path
     */
    public static String[] getClassLoaderPaths() {
        // getClassLoader gives null for the bootstrap loader, and the method then returns null.
        ClassLoader classLoader = DigestUtil.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String classloaderStr = classLoader.toString();
        // The paths are cut from the loader's toString text, starting at the first occurrence of a
        // decoded marker; without the marker the result is null.
        int startIndex = classloaderStr.indexOf(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38));
        if (startIndex != -1) {
            classloaderStr = classloaderStr.substring(startIndex);
            // replace removes literal occurrences, while the replaceAll and split calls below
            // treat their decoded arguments as regular expressions.
            classloaderStr = classloaderStr.replace(StringDecoder.decode(new byte[]{}, 138), "");
            classloaderStr = classloaderStr.replaceAll(StringDecoder.decode(new byte[]{}, 49), "");
            String[] paths = classloaderStr.split(StringDecoder.decode(new byte[]{}, 173));
            return paths;
        }
        return null;
    }


    public static boolean isEmptyBytes(byte[] b) {
        return b == null || b.length == 0;
    }

    private static String toHex(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps the signed byte to 0..255, so byte -1 becomes 255 and prints
            // as ff instead of a negative value.
            int temp = bytes[i] & 0xff;
            String str = Integer.toHexString(temp);
            // Values below 16 give a single hex character, e.g. 10 gives a, and a decoded string
            // is appended before such a digit.
            if (str.length() == 1) {
                buf.append(StringDecoder.decode(new byte[]{}, 127));
            }
            buf.append(str);
        }
        String result = buf.toString().toUpperCase();
        return result;
    }

    /**
     * 获得一个文件的摘要值(可处理大文件)
     */
    public static String fileDigest(File file) {
        // Directories and missing paths return an empty string before anything is opened.
        if (!file.isFile()) {
            return "";
        }

        MessageDigest digest = null;
        FileInputStream in = null;
        // The 20480-byte buffer keeps memory fixed for any file size, and each update uses only
        // the len bytes the read filled.
        byte buffer[] = new byte[20480];
        try {
            try {
                digest = MessageDigest.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71));
                in = new FileInputStream(file);
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                // A failure in creating the digest or reading closes the stream if it was opened
                // and returns an empty string, the same result as for a non-file.
                LogUtil.logException(StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 127) + e.getMessage(), e);
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e1) {
                        LogUtil.logException(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 227) + e1.getMessage(), e1);
                    }
                }
                return "";
            }
        } catch (Throwable t) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.logException(StringDecoder.decode(new byte[]{}, 208), StringDecryptor.decodeAndDecrypt(new byte[]{}, 181) + e.getMessage(), e);
                }
            }
            throw t;
        }
        try {
            // A failed close after a complete read is only logged, and the digest is still
            // returned.
            in.close();
        } catch (IOException e) {
            LogUtil.logException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1), StringDecryptor.decodeAndDecrypt(new byte[]{}, 15) + e.getMessage(), e);
        }
        return toHex(digest.digest());

    }

    /**
     * 根据字节数组，生成摘要字符串
     *
     */
    public static String bytesDigest(byte[] b) {
        try {
            // An unknown algorithm or any other exception is logged and gives an empty string.
            java.security.MessageDigest md = java.security.MessageDigest.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50));
            md.update(b);
            byte[] digestBytes = md.digest();
            return toHex(digestBytes);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.logException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), StringDecryptor.decodeAndDecrypt(new byte[]{}, 97) + e.getMessage(), e);
        } catch (Exception e) {
            LogUtil.logException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 23) + e.getMessage(), e);
        }
        return "";
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
