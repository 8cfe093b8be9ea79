/*
 * Provides string, byte, map, URL and JSON encryption on top of a native AES/RSA layer and a
 * binary packet format. aesEncrypt hands off to aesEncryptImpl, which draws a fresh 16-byte IV,
 * has native code AES-encrypt the data and RSA-encrypt the caller's key, and serializes both into
 * a CipherPacket. aesDecrypt goes the other way through aesDecryptImpl, which checks the length
 * and the protocol code and then parses the packet with PacketParser. The string, map, URL and
 * JSON helpers turn their input into bytes, call aesEncrypt, and encode the packet as Base64 with
 * BASE64_FLAG. Most public methods log and rethrow SecBoxCipherException unchanged and wrap other
 * throwables with their own error code.
 */
package com.vivo.secboxsdk;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.protocol.CipherPacket;
import com.vivo.secboxsdk.protocol.PacketParser;
import com.vivo.secboxsdk.protocol.ProtocolCodes;
import com.vivo.secboxsdk.util.DigestUtil;
import com.vivo.secboxsdk.util.LogUtil;
import com.vivo.secboxsdk.util.QueryCodec;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务加密SDK核心对象
 */
public class SecBoxCipher {
    /**
     * Computed once when the class is loaded and exposed as a public constant.
     */
    public static final String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 127);
    /**
     * The lazily created shared instance. It keeps no per-call state, because every operation
     * takes its key as a parameter.
     */
    private static SecBoxCipher secBoxCipher;

    // URL安全、无填充、不换行的Base64标志
    public static final int BASE64_FLAG = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    public static SecBoxCipher getInstance() {
        // The first null check skips the lock once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if (secBoxCipher == null) {
            synchronized (SecBoxCipher.class) {
                if (secBoxCipher == null) {
                    secBoxCipher = new SecBoxCipher();
                }
            }
        }

        return secBoxCipher;
    }

    /**
     * 采用URL安全Base64对原始数据进行Encode
     *
     * @param strData 需要编码的字符串字节流
     */
    public String base64URLSafeEncode(byte[] strData) throws SecBoxCipherException {
        // Null or empty input fails with code -1 before any encoding. That exception is logged and
        // rethrown as it is, and any other failure is wrapped with code -1000.
        String resStr = null;
        try {
            if (DigestUtil.isEmptyBytes(strData)) {
                throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 85), -1);
            } else {
                // 输入字节流用 Base64 编码
                resStr = Base64.encodeToString(strData, BASE64_FLAG);
            }
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 81), StringDecryptor.decodeAndDecrypt(new byte[]{}, 136) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), StringDecryptor.decodeAndDecrypt(new byte[]{}, 15) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return resStr;
    }

    /**
     * 采用URL安全Base64对编码数据进行Decode
     *
     * @param strData 需要解码的字符串
     */
    public byte[] base64URLSafeDecode(String strData) throws SecBoxCipherException {
        // Null or empty input fails with code -1. Malformed Base64 makes Base64.decode throw
        // IllegalArgumentException, which the Throwable branch reports as code -17 without
        // chaining the cause.
        byte[] rawData = null;
        try {
            if (DigestUtil.isNullOrEmpty(strData)) {
                throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154), -1);
            } else {
                rawData = Base64.decode(strData, BASE64_FLAG);
            }
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 96), StringDecryptor.decodeAndDecrypt(new byte[]{}, 114) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 192), StringDecryptor.decodeAndDecrypt(new byte[]{}, 98) + e.getMessage());
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129), -17);
        }

        return rawData;
    }

    /**
     * 单一哈希计算
     *
     * @param rawData
     */
    private String sha256Impl(byte[] rawData) throws SecBoxCipherException {
        // Rejects null or empty data with code -1. The string result comes entirely from
        // DigestUtil.bytesDigest.
        String md5Str = null;
        if (DigestUtil.isEmptyBytes(rawData)) {
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 218), -1);
        } else {
            md5Str = DigestUtil.bytesDigest(rawData);
        }

        return md5Str;
    }

    /**
     * 调用native层进行AES加密，并封装为密文数据包
     * <p>
     * 该方法仅负责数据包操作，不进行格式转换
     *
     * @param plainData
     * 明文二进制
     */
    private byte[] aesEncryptImpl(byte[] plainData, byte[] transKey) throws SecBoxCipherException {
        // A new random IV on each call means the same plaintext under the same key gives different
        // packets.
        byte[] iv = generateRandom(16);
        byte[] body = SecBoxNative.aesEncrypt(plainData, transKey, iv);
        // The transport key itself goes through native RSA encryption and travels in the packet's
        // salt field next to the IV.
        byte[] salt = SecBoxNative.rsaEncrypt(transKey);
        // The values 1 and 19 sit in the constructor slots that decryption fills from the header's
        // key version and encryption type.
        CipherPacket cipherPacket = new CipherPacket(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246), 1, 19,
                body, iv, salt);

        // The serialized layout belongs to CipherPacket. aesDecryptImpl expects protocol code 500
        // in bytes 10 and 11 of this output.
        return cipherPacket.toBytes();
    }

    /**
     * 解析密文数据包，并调用native层进行AES解密
     * <p>
     * 该方法仅负责数据包操作，不进行格式转换
     *
     * @param cipherData
     * 密文二进制
     */
    private byte[] aesDecryptImpl(byte[] cipherData, byte[] transKey) throws SecBoxCipherException {
        // 非空校验
        if (DigestUtil.isEmptyBytes(cipherData) || DigestUtil.isEmptyBytes(transKey)) {
            // Both the packet and the key must be non-null and non-empty, otherwise the call fails
            // with code -1 before any parsing.
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 169), -1);
        }

        byte[] srcData;
        int protocolVersionCode;

        // 获取保密协议版本
        byte[] codeBuff = new byte[2];
        // 判断长度
        if (cipherData.length < 12) {
            // Fewer than 12 bytes cannot hold the two-byte code at offsets 10 and 11. Failing here
            // with -20 keeps arraycopy from throwing: an 11-byte input stops here, while a 12-byte
            // input copies bytes 10 and 11.
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226), -20);
        }
        System.arraycopy(cipherData, 10, codeBuff, 0, 2);

        // ProtocolCodes.readCode turns the two copied bytes into a number. Only 500 is accepted,
        // and any other value fails with code -21 and puts the value in the message.
        protocolVersionCode = ProtocolCodes.readCode(codeBuff);
        if (protocolVersionCode != 500) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 139) + protocolVersionCode
                    + StringDecoder.decode(new byte[]{}, 156), -21);
        }

        // 消息串
        PacketParser pp = new PacketParser(cipherData);
        // PacketParser parses the whole array. A missing header or an empty key token fails with
        // code -20.
        CryptoHeader header = pp.getHeader();
        if (header == null) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), StringDecryptor.decodeAndDecrypt(new byte[]{}, 134));
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 65), -20);
        }

        String keyToken = header.getKeyToken();
        if (TextUtils.isEmpty(keyToken)) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246), StringDecryptor.decodeAndDecrypt(new byte[]{}, 122));
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), -20);
        }

        // A missing body fails with code -23. The IV, salt, tag, footer and padding are passed on
        // as the parser returns them, without their own checks here.
        byte[] body = pp.getBody();
        if (body == null) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), StringDecryptor.decodeAndDecrypt(new byte[]{}, 37));
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 52), -23);
        }

        // 消息串 Pb
        CipherPacket iPacket = new CipherPacket(keyToken, header.getKeyVersion(), header.getEncryptType(),
                body, pp.getIv(), pp.getSalt());
        // The tag, footer and padding are set on the rebuilt packet before getCipherBytes reads
        // the ciphertext from it. AES decryption then uses the caller's transKey and the packet's
        // IV; the RSA-encrypted salt is not used to recover the key here, so the caller must
        // supply the same key used to encrypt.
        iPacket.setTag(pp.getTag());
        iPacket.setFooter(pp.getFooter());
        iPacket.setPadding(pp.getPadding());

        // 密文二进制串
        srcData = iPacket.getCipherBytes();

        // 解密后的明文二进制
        return SecBoxNative.aesDecrypt(srcData, transKey, iPacket.getIv());
    }

    /**
     * JSON格式字符串加密后转为Java Map对象
     *
     * @param src
     */
    private Map<String, String> json2SecurityMap(String src, byte[] takts) throws SecBoxCipherException {
        // An empty JSON string fails with code -19.
        if (TextUtils.isEmpty(src)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 97), -19);
        }

        Map<String, String> dstMap = null;
        try {
            // The whole JSON text is encrypted as one packet. The result map has exactly one
            // entry, under a fixed key, holding the Base64 packet. If encryption returns no bytes,
            // the method returns null instead of a map.
            byte[] secRawBytes = aesEncrypt(src.getBytes(StringDecoder.decode(new byte[]{}, 208)), takts);
            if (secRawBytes != null && secRawBytes.length != 0) {
                dstMap = new HashMap<String, String>();
                dstMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), Base64.encodeToString(secRawBytes, BASE64_FLAG));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 12), StringDecryptor.decodeAndDecrypt(new byte[]{}, 218) + e.getMessage());
            // An unknown charset name from getBytes maps to code -26.
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 56), StringDecryptor.decodeAndDecrypt(new byte[]{}, 168) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 145), StringDecryptor.decodeAndDecrypt(new byte[]{}, 195) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return dstMap;
    }

    /**
     * 将Java Map对象转换为JSON格式字符串
     */
    private String map2Json(Map<String, String> src, boolean sort) {
        // Returns an empty string if any JSONException occurs. With sort true the keys are
        // inserted in ascending order; with false they follow the map's key-set iteration. The
        // only caller passes false with a one-entry map, so order does not matter there.
        String jsonStr = "";
        try {
            // 将srcMap转 JsonStr
            List<String> keyList = new ArrayList<String>(src.keySet());
            // 升序排序
            if (sort) {
                Collections.sort(keyList);
            }

            JSONObject jsonObj = new JSONObject();
            // 遍历
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                // 值
                String value = (String) src.get(key);
                jsonObj.put(key, value);
            }

            jsonStr = jsonObj.toString();
        } catch (JSONException e) {
            LogUtil.logException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 91) + e.getMessage(), e);
        }

        return jsonStr;
    }

    /**
     * Map型数据安全化
     *
     * @param urlSafeMap
     * @param transKey
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> urlSafeMap, byte[] transKey)
            throws SecBoxCipherException {
        // A null or empty map fails with code -19.
        if (urlSafeMap == null || urlSafeMap.size() == 0) {
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), -19);
        }

        Map<String, String> dstSafeMap = null;
        try {
            // QueryCodec.encode flattens all parameters into one string, which is encrypted as a
            // single packet. The result is a one-entry map holding the Base64 packet under a fixed
            // key, or null if encryption produced no bytes.
            String urlString = QueryCodec.encode(urlSafeMap);
            byte[] secRawBytes = aesEncrypt(urlString.getBytes(StringDecoder.decode(new byte[]{}, 16)), transKey);
            if (secRawBytes != null && secRawBytes.length != 0) {
                dstSafeMap = new HashMap<String, String>();
                dstSafeMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55), Base64.encodeToString(secRawBytes, BASE64_FLAG));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 81), StringDecryptor.decodeAndDecrypt(new byte[]{}, 238) + e.getMessage());
            // Charset failures map to code -26, the same as the JSON path.
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31), StringDecryptor.decodeAndDecrypt(new byte[]{}, 25) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 95) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return dstSafeMap;
    }

    /**
     * Url安全化
     *
     * @param targetUrl
     * @param transKey
     */
    private String toSecurityUrlImpl(String targetUrl, byte[] transKey)
            throws SecBoxCipherException {
        // An empty URL fails with code -1.
        if (TextUtils.isEmpty(targetUrl)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 172), -1);
        }

        String secUrl = "";
        // 地址去除参数部分，进行记录
        String hostAddress = null;
        // Splitting with a limit of 2 keeps everything after the first separator together, and
        // index 0 becomes the host part. If the separator is absent, hostAddress stays null and
        // the next check fails with code -19.
        if (!TextUtils.isEmpty(targetUrl) && targetUrl.contains(StringDecoder.decode(new byte[]{}, 119))) {
            String[] tmpUrl = targetUrl.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), 2);
            hostAddress = tmpUrl[0];
        }

        if (TextUtils.isEmpty(hostAddress)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 243), -19);
        }

        // The parameters are parsed from the full URL. A URL without any parameters fails with
        // code -19.
        Map<String, String> paramMap = QueryCodec.parse(targetUrl);
        if (paramMap == null || paramMap.size() == 0) {
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 126), -19);
        }

        try {
            String urlString = QueryCodec.encode(paramMap);
            byte[] secRawBytes = aesEncrypt(urlString.getBytes(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232)), transKey);
            String encodeStr = "";
            if (secRawBytes != null && secRawBytes.length != 0) {
                encodeStr = Base64.encodeToString(secRawBytes, BASE64_FLAG);
                // The host part and the Base64 packet are put together with a format string. If
                // encryption returned no bytes, secUrl stays an empty string and that is returned.
                secUrl = String.format(StringDecryptor.decodeAndDecrypt(new byte[]{}, 121), hostAddress, encodeStr);
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), StringDecryptor.decodeAndDecrypt(new byte[]{}, 101) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 25) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 248) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return secUrl;
    }

    /**
     * 随机密钥生成
     *
     * @return 获取的随机密钥
     * @throws SecBoxCipherException
     */
    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        // Returns 16 random bytes, the same length as the IV and 128 bits, which suits an AES-128
        // key.
        return generateRandom(16);
    }

    /**
     * API调用方进行AES加密
     * <p>
     * 该方法进行实际的加密操作，返回二进制数据
     *
     *
     * @param aesKey          , AES加密密钥
     * @return 返回基于AES标准的加密协议的字节数组
     * @throws SecBoxCipherException
     */
    public byte[] aesEncrypt(byte[] srcBytes, byte[] aesKey) throws SecBoxCipherException {
        // The null and empty checks here give code -1, so aesEncryptImpl never receives empty data
        // or an empty key.
        if (DigestUtil.isEmptyBytes(srcBytes) || DigestUtil.isEmptyBytes(aesKey)) {
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 147), -1);
        }

        byte[] aesData;
        try {
            aesData = aesEncryptImpl(srcBytes, aesKey);
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), StringDecryptor.decodeAndDecrypt(new byte[]{}, 23) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 207), StringDecryptor.decodeAndDecrypt(new byte[]{}, 234) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return aesData;
    }

    /**
     * API调用方进行AES解密
     * <p>
     * 该方法进行实际的解密操作，返回二进制数据
     *
     *
     * @param encryptedBytes
     *            字节串
     * @param aesKey
     *            秘钥
     * @return 返回解密后的字节数组
     * @throws SecBoxCipherException
     */
    public byte[] aesDecrypt(byte[] encryptedBytes, byte[] aesKey) throws SecBoxCipherException {
        byte[] srcBytes;
        try {
            // Makes no checks of its own. aesDecryptImpl validates the length, protocol code and
            // fields and picks the error codes.
            srcBytes = aesDecryptImpl(encryptedBytes, aesKey);
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 92) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 104), StringDecryptor.decodeAndDecrypt(new byte[]{}, 126) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return srcBytes;
    }

    /**
     * 自定义基本加密算法。API调用方进行加密
     * <p>
     * 加密方法对应AES加密，返回URL安全的Base64字符串
     *
     *
     * @param srcStr
     *            字节串
     * @param aesKey
     *            AES秘钥
     * @return 返回字符串
     * @throws SecBoxCipherException
     */
    public String aesEncryptToString(String srcStr, byte[] aesKey) throws SecBoxCipherException {
        String encodeStr = "";
        try {
            // getBytes() with no argument uses the platform default charset, and
            // aesDecryptFromString rebuilds the text with new String(bytes), so both sides rely on
            // the same default. An empty string fails in aesEncrypt with code -1, and a null
            // string ends up wrapped as -1000.
            byte[] encryptBytes = aesEncrypt(srcStr.getBytes(), aesKey);
            // Base64 编码，URLSafe
            encodeStr = base64URLSafeEncode(encryptBytes);
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 79) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 199), StringDecryptor.decodeAndDecrypt(new byte[]{}, 142) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return encodeStr;
    }

    /**
     * 自定义基本解密算法。API调用方进行解密
     * <p>
     * 解密方法对应 URL安全的Base64解码后进行AES 解密
     *
     *
     * @param encryptStr
     *            字节串
     * @param aesKey
     *            AES秘钥
     * @throws SecBoxCipherException
     */
    public String aesDecryptFromString(String encryptStr, byte[] aesKey) throws SecBoxCipherException {
        String decryptStr = "";
        try {
            // Base64 解码，URLSafe
            byte[] encryptBytes = base64URLSafeDecode(encryptStr);
            byte[] srcBytes = aesDecrypt(encryptBytes, aesKey);
            decryptStr = new String(srcBytes);
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), StringDecryptor.decodeAndDecrypt(new byte[]{}, 22) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 74) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return decryptStr;
    }

    /**
     * 功能说明：生成指定字节数的随机数据
     *
     * @return 随机字节数组
     * @throws SecBoxCipherException
     */
    public byte[] generateRandom(int bitLen) throws SecBoxCipherException {
        // The argument is the array length in bytes, so 16 gives 128 random bits. Zero or a
        // negative value fails with code -2, and the value is added to the message.
        if (bitLen <= 0) {
            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17) + bitLen, -2);
        }

        // A new SecureRandom is created on each call; the method keeps no generator between calls.
        SecureRandom random2 = new SecureRandom();
        byte[] randomData = new byte[bitLen];
        random2.nextBytes(randomData);

        return randomData;
    }

    /**
     * 单一哈希计算
     *
     * @param rawData
     * 原始二进制数据
     * @return 字符串结果
     */
    public String sha256(byte[] rawData) throws SecBoxCipherException {
        String md5Str = null;
        try {
            // Checks and hashing are done in sha256Impl. This wrapper only adds logging and wraps
            // unexpected errors with code -1000.
            md5Str = sha256Impl(rawData);
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 213), StringDecryptor.decodeAndDecrypt(new byte[]{}, 36) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 156) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return md5Str;
    }

    /**
     * 返回Map型数据加密后的Map数据
     *
     * @param urlParams
     * 待安全化数据
     * @return 安全化数据
     * @throws SecBoxCipherException
     */
    public Map<String, String> toSecurityMap(Map<String, String> urlParams, byte[] aesKey)
            throws SecBoxCipherException {
        // Input checks and error codes are all in toSecurityMapImpl.
        return toSecurityMapImpl(urlParams, aesKey);
    }

    /**
     * 返回Map型数据加密后的URL
     *
     * @param targetUrl
     * 待安全化数据
     * @return 安全化数据
     * @throws SecBoxCipherException
     */
    public String toSecurityUrl(String targetUrl, byte[] aesKey) throws SecBoxCipherException {
        // Checks of the URL, host and parameters are all in toSecurityUrlImpl.
        return toSecurityUrlImpl(targetUrl, aesKey);
    }

    /**
     * 返回byte[]型结果
     *
     * @param urlParams
     * 待安全化数据
     * @return 安全化数据
     * @throws SecBoxCipherException
     */
    public byte[] toSecurityBytes(Map<String, String> urlParams, byte[] aesKey)
            throws SecBoxCipherException {
        // A null or empty map fails with code -19 before encryption, the same check
        // toSecurityMapImpl makes.
        if (urlParams == null || urlParams.size() == 0) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 94), -19);
        }

        byte[] headerBytes = null;
        try {
            // The encrypted map has a single entry, so the loop below usually runs once and takes
            // the last-pair branch.
            Map<String, String> urlMap = toSecurityMap(urlParams, aesKey);
            // 按Map的遍历顺序取值，不排序
            List<String> keyList = new ArrayList<String>(urlMap.keySet());
            String retBytes = "";

            // 遍历
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                // 值
                String value = urlMap.get(key);
                // The last pair gets only the key-value separator. Earlier pairs also get a
                // trailing pair separator, so two entries a and b give a, separator, value, pair
                // separator, b, separator, value.
                if (i == keyList.size() - 1) {
                    retBytes += key + StringDecryptor.decodeAndDecrypt(new byte[]{}, 237) + value;
                } else {
                    retBytes += key + StringDecoder.decode(new byte[]{}, 163) + value + StringDecryptor.decodeAndDecrypt(new byte[]{}, 205);
                }
            }

            // The joined text becomes bytes in the platform default charset.
            headerBytes = retBytes.getBytes();
        } catch (SecBoxCipherException e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 111) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 219), StringDecryptor.decodeAndDecrypt(new byte[]{}, 113) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

        return headerBytes;
    }

    /**
     * 返回JSON格式数据加密后的JSON数据
     *
     * @param jsonParams
     * 待安全化数据
     * @return 安全化数据
     * @throws SecBoxCipherException
     */
    public String toSecurityJson(String jsonParams, byte[] aesKey) throws SecBoxCipherException {
        String retJSON = null;
        // Exceptions from json2SecurityMap are not caught here and reach the caller unchanged.
        Map<String, String> headerMap = json2SecurityMap(jsonParams, aesKey);
        if (headerMap != null) {
            retJSON = map2Json(headerMap, false);
        } else {
            // If encryption produced no bytes, this is logged and null is returned rather than an
            // exception.
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 235), StringDecryptor.decodeAndDecrypt(new byte[]{}, 129));
        }

        return retJSON;
    }

    /**
     * 将通过SecBoxCipher加密过的数据进行解密
     *
     * @param coded
     * 加密串
     * @return 安全化数据
     * @throws SecBoxCipherException
     */
    public String decryptResponse(String coded, byte[] aesKey) throws SecBoxCipherException {
        // Same as aesDecryptFromString: Base64 decoding, then packet decryption, then conversion
        // to a string in the platform default charset.
        String decryptStr = aesDecryptFromString(coded, aesKey);

        return decryptStr;
    }

    // 获取sdk名字
    public static String getSdkName() {
        return StringDecoder.decode(new byte[]{}, 195);
    }

    // 获取sdk版本号
    public static int getSdkVersion() {
        // The version is a constant; it is not read from the packet or from native code.
        return 1;
    }
}
