/*
 * Collects identity facts about the running app: its APK path and signing certificate hash, signer
 * hashes from PackageManager, the debuggable flag, version name, target SDK and a certificate
 * subject. Everything reads the shared ContextHolder.context, and every public method except
 * getCertificateSubject returns an empty string, 0, null or an error entry when it is null.
 * getApkSignatureInfo is the main path: it fills a HashMap under keys computed once in the static
 * initializer, reads the certificate from the APK file through ZipEocdLocator and ApkVerifier,
 * then appends PackageManager signer hashes via addSigningInfo. Several method and field names are
 * produced at runtime by the StringDecoder/StringDecryptor helpers and called through
 * ReflectUtils.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.codec.CodecUtils;
import com.vivo.mobilead.antifraud.codec.ReflectUtils;
import com.vivo.mobilead.antifraud.report.ContextHolder;
import com.vivo.mobilead.antifraud.zip.eocd.ApkVerifier;
import com.vivo.mobilead.antifraud.zip.eocd.ZipEocdLocator;

import java.io.ByteArrayInputStream;
import java.io.RandomAccessFile;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class SignatureUtils {

    private static final String KEY_SIGNATURE_HASH;

    private static final String KEY_PATH;

    private static final String KEY_ERROR;

    private static final String KEY_SIGNATURES;

    static {
        // The four map keys are computed once at class load and shared by getApkSignatureInfo,
        // addSigningInfo and addApkSignature, so callers read results only through these same
        // keys.
        KEY_SIGNATURE_HASH = CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 26));

        KEY_PATH = CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130));

        KEY_ERROR = CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 140));

        KEY_SIGNATURES = CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199));
    }

    /**
     * Reflectively calls a no-argument method on the context and casts the result to String; any
     * exception leaves the empty string. Callers treat the result as a package name: it builds the
     * expected path prefix below and is passed to getPackageInfo in getVersionName.
     */
    public static String getSystemProperty() {
        if (ContextHolder.context == null) {
            return "";
        }
        String packageName = "";
        try {
            Object object = ReflectUtils.invokeMethod(ContextHolder.context, CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 46)));
            packageName = (String) object;
        } catch (Exception e) {
        }
        return packageName;
    }

    public static Map<String, Object> getApkSignatureInfo() {
        Map<String, Object> result = new HashMap<>();
        if (ContextHolder.context == null) {
            // Without a context the map holds only an error entry, with no path, hash or signer
            // list.
            result.put(KEY_ERROR, CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 235)));
            return result;
        }
        // 1. 获取安装包路径
        String sourceDir = ContextHolder.context.getApplicationInfo().sourceDir;
        // An empty sourceDir skips the file read but still adds the PackageManager signer hashes.
        if (TextUtils.isEmpty(sourceDir)) {
            result.put(KEY_ERROR, CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 108)));
            addSigningInfo(result);
            return result;
        }
        // 2. 校验安装包路径合法性
        result.put(KEY_PATH, sourceDir);
        // A path outside the expected prefix plus package name records an error but does not stop;
        // the certificate is still read, and any later exception message replaces this entry
        // because HashMap.put overwrites the same key.
        if (!sourceDir.startsWith(CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 182)) + getSystemProperty())) {
            result.put(KEY_ERROR, CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 19)) + getSystemProperty() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 73));
        }
        RandomAccessFile apk = null;
        try {
            // 3. 获取证书
            apk = new RandomAccessFile(sourceDir, StringDecoder.decode(new byte[]{}, 192));
            // The record position found by ZipEocdLocator.findEocd in the same open file is what
            // ApkVerifier.verify works from.
            X509Certificate[][] certs = ApkVerifier.verify(apk, ZipEocdLocator.findEocd(apk)).certificates;
            // Takes the first certificate of the first signer; empty arrays throw here and end up
            // as the error entry.
            X509Certificate cert = certs[0][0];
            Signature signature = new Signature(cert.getEncoded());
            // Stores an Integer from Signature.hashCode over the certificate's encoded bytes, the
            // same kind of value addSigningInfo lists, so the two can be compared.
            result.put(KEY_SIGNATURE_HASH, signature.hashCode());
        } catch (Throwable e) {
            // Catching Throwable also turns errors into an entry; getMessage may be null, which is
            // stored as a null value.
            result.put(KEY_ERROR, e.getMessage());
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Signer hashes are added on every path that passed the null-context check.
        addSigningInfo(result);
        return result;
    }

    private static void addSigningInfo(Map<String, Object> result) {
        if (ContextHolder.context == null) {
            return;
        }
        try {
            // signingInfo and GET_SIGNING_CERTIFICATES exist only from Android P (API 28); on
            // older versions the signatures key is simply absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageManager mPm = ContextHolder.context.getPackageManager();
                PackageInfo packageInfo = mPm.getPackageInfo(ContextHolder.context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                Signature[] signatures = packageInfo.signingInfo.getApkContentsSigners();
                List<Object> hash = new ArrayList<>();
                // One Integer per current APK content signer, in the order PackageManager returns
                // them.
                for (Signature signature : signatures) {
                    hash.add(signature.hashCode());
                }
                result.put(KEY_SIGNATURES, hash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here; other runtime exceptions reach the caller
            // of getApkSignatureInfo.
            e.printStackTrace();
        }
    }

    /**
     * Same path check and certificate read as getApkSignatureInfo, but the path comes from the
     * caller, no context is required and no signer hashes are added.
     */
    private static void addApkSignature(Map<String, Object> result, String sourceDir) {
        if (TextUtils.isEmpty(sourceDir)) {
            result.put(KEY_ERROR, CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198)));
            return;
        }
        // 2. 校验安装包路径合法性
        result.put(KEY_PATH, sourceDir);
        if (!sourceDir.startsWith(CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 69)) + getSystemProperty())) {
            result.put(KEY_ERROR, CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 251)) + getSystemProperty() + StringDecoder.decode(new byte[]{}, 4));
        }
        RandomAccessFile apk = null;
        try {
            // 3. 获取证书
            apk = new RandomAccessFile(sourceDir, StringDecryptor.decodeAndDecrypt(new byte[]{}, 31));
            X509Certificate cert = ApkVerifier.verify(apk, ZipEocdLocator.findEocd(apk)).certificates[0][0];
            Signature signature = new Signature(cert.getEncoded());
            result.put(KEY_SIGNATURE_HASH, signature.hashCode());
        } catch (Throwable e) {
            result.put(KEY_ERROR, e.getMessage());
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static int isDebuggable() {
        if (ContextHolder.context == null) {
            return 0;
        }
        // FLAG_DEBUGGABLE is a single positive bit, so the masked value is either 0 or that bit,
        // giving 1 or 0.
        if ((ContextHolder.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public static String getVersionName() {
        if (ContextHolder.context == null) {
            return "";
        }
        try {
            // Flags 0 requests only basic package info; an unknown package or any other exception
            // yields the empty string.
            PackageInfo pInfo = ContextHolder.context.getPackageManager().getPackageInfo(getSystemProperty(), 0);
            String versionName = pInfo.versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getTargetSdkVersion() {
        if (ContextHolder.context == null) {
            return 0;
        }
        // Read from ApplicationInfo, so it needs no PackageManager query.
        return ContextHolder.context.getApplicationInfo().targetSdkVersion;
    }

    public static Object getFirstSignature() {
        if (ContextHolder.context == null) {
            return null;
        }
        String pkg = ContextHolder.context.getPackageName();
        // Queries the context's own package name directly, not the value of getSystemProperty.
        Object[] signatures = getPackageSignatures(pkg);
        if (signatures != null && signatures.length > 0) {
            return signatures[0];
        }
        return null;
    }

    private static Object[] getPackageSignatures(String pkg) {
        if (ContextHolder.context == null) {
            return null;
        }
        try {
            // Reflective call on PackageManager with a (String, int) signature and the
            // GET_SIGNATURES flag; a null result ends with null.
            Object packageInfo = ReflectUtils.invokeMethod(ContextHolder.context.getPackageManager(), CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102)), new Class<?>[]{String.class, int.class}, new Object[]{pkg, PackageManager.GET_SIGNATURES});
            if (packageInfo == null) {
                return null;
            }
            // The signature array is read from a field of the returned object; an empty array is
            // treated like null, and any Throwable is swallowed so the caller just sees null.
            Object[] signatures = (Object[]) ReflectUtils.getFieldValue(packageInfo, CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162)));
            if (signatures != null && signatures.length > 0) {
                return signatures;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public static String getCertificateSubject(Object signature) {
        if (signature == null) {
            return "";
        }
        try {
            // A reflective no-argument call must return a byte array; a wrong type or unparsable
            // bytes fall into the catch and give "".
            byte[] certBytes = (byte[]) ReflectUtils.invokeMethod(signature, CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 59)));
            CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75));
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(certBytes));
            // Returns the subject distinguished name as formatted by the certificate's
            // getSubjectDN().toString().
            return certificate.getSubjectDN().toString();
        } catch (Exception e) {
            return "";
        }
    }

    // Digests the signature bytes through a reflectively obtained digest object and returns them as lowercase hex.
    private static String getSignatureHex(Object signature) {
        if (signature == null) {
            return "";
        }
        try {
            StringBuilder hexString = new StringBuilder();
            Object byteArray = ReflectUtils.invokeMethod(signature, CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98)));
            // A static factory on a class named by the helper strings is called with one String
            // argument to obtain the digest object.
            Object messageDigest = ReflectUtils.invokeStaticMethod(CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 235)), CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 177)), new Class<?>[]{String.class}, new String[]{CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71))});
            // The no-argument call runs before the bytes are fed in, and the final call returns
            // the digest bytes; the order matters because each call acts on the same digest
            // object.
            ReflectUtils.invokeMethod(messageDigest, CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88)));
            ReflectUtils.invokeMethod(messageDigest, CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 89)), new Class<?>[]{byte[].class}, new Object[]{byteArray});
            byte[] md = (byte[]) ReflectUtils.invokeMethod(messageDigest, CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 27)));
            for (byte aMd : md) {
                // Masking turns a signed byte into 0..255, e.g. byte -1 becomes 255 and prints as
                // "ff".
                int b = aMd & 0xFF;
                // Values 0..15 print as one hex digit, e.g. 10 gives "a", so the extra string from
                // StringDecryptor is appended before it.
                if (Integer.toHexString(b).length() == 1) {
                    hexString.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 171));
                }
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Thin delegate to CodecUtils.decodeString with no added handling.
     */
    private static String decodeString(String str) {
        return CodecUtils.decodeString(str);
    }


    /**
     * Holds retry and attempt counters that start at 0, plus tags, props and a label, all private
     * fields on a static nested class.
     */
    public static final class SignatureConfig {
        private int retries = 0;
        private List<String> tags;
        private Map<String, Object> props;
        private String label;
        private int attempts = 0;
    }
}
