/*
 * Decides whether the flow can continue in-process. AuthManager.checkApkAbility2 is asked about a
 * capability: when it returns true the session proceeds; otherwise jumpToClient launches a client
 * activity and the chain is not resumed.
 */
package com.vivo.sdkplugin.step;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.pay.AuthManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class RedirectStep implements Step {
    /**
     * Builds the jump parameters, including the value 1002, and appends them to a base URL with
     * UrlHelpers.appendParams. Both the URL and the same map go to JumpUtils together with the
     * activity's own package name.
     */
    private void jumpToClient(Session session){
        Activity activity = ((PluginContext) session).getActivity();
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), String.valueOf(1002));
        params.put(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 148));
        String url = UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137), params);
        JumpUtils.jumpToClientActivity(activity, url, activity.getPackageName(), params);
    }

    @Override
    public void execute(final Session session) {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 145));
        //判断客户端是否可以请求
        boolean result = AuthManager.getInstance().checkApkAbility2(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98));
        if (result){
            LOG.d(StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 146));
            session.proceed();
        } else {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 219));
            // 跳到客户端
            jumpToClient(session);
        }
    }
}
