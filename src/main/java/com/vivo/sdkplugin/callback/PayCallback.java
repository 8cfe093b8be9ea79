/*
 * A Callback created with code 50203 that turns its received parameters into a VivoPayInfo and
 * passes it to UnionSdkManager.onPayInfo. buildPayInfo first reads one parameter and builds only
 * when that parameter equals an expected value. Otherwise it returns null, and doExec passes that
 * null on as well.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PayCallback extends Callback {
    public PayCallback() {
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String str = getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 30));
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 202));
        sb.append(str);
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23), sb.toString());
        // Any mismatch, including a missing value, ends here without building anything.
        if (!TextUtils.equals(str, StringDecoder.decode(new byte[]{}, 98))) {
            return null;
        }
        // Each builder field takes one named parameter exactly as received, with no checks or
        // conversion; for example, the order amount stays a string.
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73)));
        builder.setCpOrderNo(getParam(StringDecoder.decode(new byte[]{}, 163)));
        builder.setProductName(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71)));
        builder.setProductDesc(getParam(StringDecoder.decode(new byte[]{}, 177)));
        builder.setOrderAmount(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227)));
        builder.setVivoSignature(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31)));
        builder.setExtUid(getParam(StringDecoder.decode(new byte[]{}, 137)));
        builder.setNotifyUrl(getParam(StringDecoder.decode(new byte[]{}, 123)));
        builder.setExpireTime(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65)));
        // The first extra parameter has a constant key and a constant value. The second has a
        // constant key and a value taken from a parameter.
        builder.appendExtParams(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 204));
        String str2 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 128);
        str2 = getParam(str2);
        String str3 = StringDecoder.decode(new byte[]{}, 192);
        builder.appendExtParams(str3, str2);
        str2 = StringDecoder.decode(new byte[]{}, 33);
        builder.setExtInfo(getParam(str2));
        return builder.build();
    }

    @Override
    public void doExec(Context context, boolean isApkExist) {
        VivoPayInfo payInfo = buildPayInfo();
        // Both outcomes reach onPayInfo: a built payInfo, or null when the check failed.
        UnionSdkManager.getInstance().onPayInfo(payInfo);
    }
}
