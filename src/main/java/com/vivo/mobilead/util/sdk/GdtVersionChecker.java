/*
 * Reports whether the version string returned by SDKStatus equals a fixed decrypted constant; a
 * null version gives false.
 */
package com.vivo.mobilead.util.sdk;

import com.qq.e.comm.managers.status.SDKStatus;

import app.crypto.strings.StringDecryptor;

public class GdtVersionChecker {

    public static boolean isGdtVersion() {
        String sdkVersion = SDKStatus.getSDKVersion();
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 2).equals(sdkVersion);
    }
}
