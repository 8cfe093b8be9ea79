/*
 * Sends a real-name verification query through SdkCall and turns the string map in the reply into
 * calls on a VivoRealNameInfoCallback. A success flag in the map chooses between the success and
 * failure callbacks, and on success the certification flag and info type are parsed from the same
 * map.
 */
package com.vivo.unionsdk.client2;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 实名认证查询
 *
 */
public class RealNameQuery {

    public static void queryRealNameInfo(final Activity context, final VivoRealNameInfoCallback callback) {

        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(final Map<String, String> data) {

                // A missing or unparsable flag counts as false, so a reply without this key
                // reports failure.
                boolean isSuccess = Helpers.stringToBoolean(data.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xdb)), false);
                if (isSuccess) {
                    boolean cert = Helpers.stringToBoolean(data.get(StringDecoder.decode(new byte[]{}, 0x69)), false);
                    // Falls back to 0 when the entry is missing or not a number.
                    int infoType = Helpers.stringToInt(data.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xc4)), 0);
                    callback.onGetRealNameInfoSucc(cert, infoType);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };

        // 查询实名认证
        SdkCall.newCall(StringDecoder.decode(new byte[]{}, 0x9c)).withContext(context).setCallback(sdkCallback).call();
    }
}
