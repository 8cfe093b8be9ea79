/*
 * Sends a verify request built from the session's app id, token, uid and nonce through
 * UnionSdkManager, then branches on the status passed to the callback. Status 0 continues the
 * chain, -500 redirects to a client activity, and any other value goes to the plugin callback's
 * verifyFailed.
 */
package com.vivo.sdkplugin.step;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.request.RequestParams2;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class VerifyStep implements Step {
    @Override
    public void execute(final Session session) {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), StringDecryptor.decodeAndDecrypt(new byte[]{}, 231));
        //请求verify
        final PluginContext pluginContext = (PluginContext) session;
        // getActivity() must be non-null here, otherwise this line throws NullPointerException
        // before any request is sent.
        final String pkgName = pluginContext.getActivity().getPackageName();
        RequestParams2 requestParams = new RequestParams2();
        HashMap<String, String> params = new HashMap<String, String>();
        String appId = pluginContext.getAppId();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229), appId);
        String token = pluginContext.getToken();
        params.put(StringDecoder.decode(new byte[]{}, 2), token);
        String uid = pluginContext.getUid();
        params.put(StringDecoder.decode(new byte[]{}, 173), uid);
        String nonce = pluginContext.getNonce();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125), nonce);

        requestParams.setParams(params);
        // The chain continues only inside onResult, not after this call returns, so the next step
        // runs only when the callback receives status 0.
        UnionSdkManager.getInstance().sendCommandWithVibrate(requestParams, new ResultCallback() {
            @Override
            public void onResult(int status) {
                if (status == 0){
                    pluginContext.proceed();
                } else if (status == -500){
                    // 需要跳到客户端执行后续操作
                    Activity activity = pluginContext.getActivity();
                    // Builds jump params that include 1002, appends them to a base URL and
                    // launches the client activity. proceed() is not called on this branch, so the
                    // chain stops at this step.
                    HashMap<String, String> params = new HashMap<>();
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), String.valueOf(1002));
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
                    String url = UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 64), params);
                    JumpUtils.jumpToClientActivity(activity, url, activity.getPackageName(), params);
                } else {
                    // 校验失败
                    pluginContext.getCallback().verifyFailed(status);
                }
            }
        }, pkgName);
    }
}
