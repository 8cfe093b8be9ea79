/*
 * Reports whether KsAdSDK.getSDKVersion() equals a fixed decrypted constant; a null version gives
 * false.
 */
package com.vivo.mobilead.util.sdk;

import com.kwad.sdk.api.KsAdSDK;

import app.crypto.strings.StringDecryptor;

public class KsVersionChecker {

    public static boolean isKsVersion() {
        String ksSDKVersion = KsAdSDK.getSDKVersion();
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 202).equals(ksSDKVersion);
    }
}
