/*
 * Reports whether the version from TTAdSdk's ad manager equals a fixed decrypted constant;
 * getAdManager() is called again on every check.
 */
package com.vivo.mobilead.util.sdk;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.crypto.strings.StringDecryptor;

public class TtVersionChecker {

    public static boolean isTtVersion() {
        String ttSDKVersion = TTAdSdk.getAdManager().getSDKVersion();
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 85).equals(ttSDKVersion);
    }
}
