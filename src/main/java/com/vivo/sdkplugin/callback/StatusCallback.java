/*
 * A Callback created with code 50202 that reads a status parameter, parses it as an int and
 * reports it through UnionSdkManager.onVibrateRst. Nothing is read or reported unless isApkExist
 * is true.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class StatusCallback extends Callback {
    public StatusCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean isApkExist) {
        // 103 is reported when an error escapes, 104 when the status cannot be read
        int status = 103;
        if (isApkExist) {
            try {
                String callbackStr = getParam(StringDecoder.decode(new byte[]{}, 93));
                String statusStr = getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 99));
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, 241));
                sb.append(callbackStr);
                sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216));
                sb.append(statusStr);
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), sb.toString());
                // Example: "0" reports 0. A value of "abc" or null throws NumberFormatException,
                // and the catch turns that into 104.
                status = Integer.valueOf(statusStr).intValue();
            } catch (Exception e) {
                status = 104;
                LOG.e(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 177) + e);
            } finally {
                // Runs on success and on a caught error alike, so each call with isApkExist true
                // reports exactly once.
                UnionSdkManager.getInstance().onVibrateRst(status);
            }
        }
    }
}
