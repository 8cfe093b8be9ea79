/*
 * Validates the plugin session before the step chain continues. It checks required PluginContext
 * values in a fixed order, then either passes control on with session.proceed() or reports failure
 * code 100 to AuthManager.
 */
package com.vivo.sdkplugin.step;

import android.text.TextUtils;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.unionsdk.pay.AuthManager;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ParamCheckStep implements Step {
    @Override
    public void execute(final Session session) {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), StringDecryptor.decodeAndDecrypt(new byte[]{}, 214));
        //检查参数是否合法（非空？）
        String errorMsg = "";
        // The cast requires the Session to be a PluginContext; any other Session implementation
        // throws ClassCastException here.
        PluginContext pluginContext = (PluginContext) session;
        // The else-if chain stops at the first missing value, so errorMsg names only one problem,
        // checked in order: app id, activity, callback, token, uid, nonce.
        if (TextUtils.isEmpty(pluginContext.getAppId())){
            errorMsg = StringDecoder.decode(new byte[]{}, 198);
        } else if (pluginContext.getActivity() == null) {
            errorMsg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 72);
        } else if (pluginContext.getCallback() == null){
            errorMsg = StringDecoder.decode(new byte[]{}, 87);
        } else if (TextUtils.isEmpty(pluginContext.getToken())){
            errorMsg = StringDecoder.decode(new byte[]{}, 47);
        } else if (TextUtils.isEmpty(pluginContext.getUid())){
            errorMsg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 10);
        } else if (TextUtils.isEmpty(pluginContext.getNonce())){
            errorMsg = StringDecoder.decode(new byte[]{}, 115);
        }

        if (TextUtils.isEmpty(errorMsg)){
            LOG.i(StringDecoder.decode(new byte[]{}, 119), StringDecryptor.decodeAndDecrypt(new byte[]{}, 63));
            session.proceed();
        } else {
            // On failure proceed() is never called, so later steps do not run; a decoded prefix is
            // added to the message before it is logged.
            errorMsg = StringDecoder.decode(new byte[]{}, 170) + errorMsg;
            LOG.i(StringDecoder.decode(new byte[]{}, 51), errorMsg);
            AuthManager.getInstance().notifyFailed(100);
        }
    }
}
