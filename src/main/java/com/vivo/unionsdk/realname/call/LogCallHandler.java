/*
 * Handles call names the factory does not recognise by logging the name at error level. It never
 * invokes the call's callback, so the caller receives no result.
 */
package com.vivo.unionsdk.realname.call;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.strings.StringDecoder;

/**
 * 日志调用处理器
 *
 */
public class LogCallHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, SdkCall call) {
        String message = StringDecoder.decode(new byte[]{}, 0x68) + call.getCall();
        LOG.e(StringDecoder.decode(new byte[]{}, 0x85), message);
    }
}
