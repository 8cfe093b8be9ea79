package com.vivo.unionsdk.tasks;

import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * Stores a Method and its arguments so a call can be replayed later on whatever target object is
 * supplied.
 */
public class ReflectCall {

    private Method method;
    private Object[] args;

    public ReflectCall(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void invoke(Object object) {
        try {
            // Reflection errors and exceptions thrown inside the method (wrapped in
            // InvocationTargetException) are all caught below.
            method.invoke(object, args);
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 86) + method.getName());
        } catch (Throwable t) {
            String crashLog = StringDecryptor.decodeAndDecrypt(new byte[]{}, 236) + method.getName();
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109), crashLog);
            // A failure from the one method whose name matches the encoded value is only logged;
            // any other failure is also sent to the proxy client's crash handler.
            if (!StringDecoder.decode(new byte[]{}, 138).equals(method.getName())) {
                SdkClientManager.getInstance().getProxyClient().onCrash(t);
            }
        }
    }
}
