/*
 * Answers the real-name query by forwarding it to ISdkClient.getRealNameInfo and packing the
 * answer into a string map for the call's SdkCallback. The call's context must be an Activity, or
 * the cast throws ClassCastException. Failure sends a one-entry map, and success sends three
 * entries: a flag, cert and infoType.
 */
package com.vivo.unionsdk.realname.call;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 处理实名认证信息查询
 *
 */
public class RealNameHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, final SdkCall call) {
        client.getRealNameInfo((Activity) call.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> data = new HashMap<>();
                data.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x87), String.valueOf(true));
                call.getCallback().onSdkResult(data);
            }

            @Override
            public void onGetRealNameInfoSucc(boolean cert, int infoType) {
                Map<String, String> data = new HashMap<>();
                // Values are stored as strings via String.valueOf, so cert true becomes "true" and
                // infoType 2 becomes "2".
                data.put(StringDecoder.decode(new byte[]{}, 0x61), String.valueOf(true));
                data.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xd4), String.valueOf(cert));
                data.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xea), String.valueOf(infoType));
                call.getCallback().onSdkResult(data);
            }
        });
    }
}
