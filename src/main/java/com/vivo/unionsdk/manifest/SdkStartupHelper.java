/*
 * Holds two startup hooks. One runs an AssetConfigChecker on a worker thread when self-check is
 * enabled outside the dynamic environment. The other fails fast if two client-facing interfaces no
 * longer have their expected canonical class names.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class SdkStartupHelper {

    /**
     * 自检开启且不在动态环境时，在工作线程中执行检查
     */
    public static void startWorkerIfEnabled(Context context) {
        if (UnionSdkManager.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 30),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 246) + Helpers.isDynamicEnv());
            // Returns at once; the checker runs off the caller's thread.
            ThreadUtils.runOnWorkerThread(new AssetConfigChecker(context));
        }
    }

    /**
     * 面向客户端的接口进行校验
     */
    public static void verifyClientInterfaces() {
        // Each interface's runtime canonical name is compared with a stored constant, so a renamed
        // or moved interface makes the comparison false.
        boolean hasSdkClient = TextUtils.equals(StringDecoder.decode(new byte[]{}, 49),
                ISdkClient.class.getCanonicalName());
        boolean hasSdkClientPolicy = TextUtils.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 141),
                IClientPolicy.class.getCanonicalName());
        if (!hasSdkClient || !hasSdkClientPolicy) {
            // Unchecked exception, so an interface-name mismatch stops startup in whoever calls
            // this.
            throw new RuntimeException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207));
        }
    }

}
