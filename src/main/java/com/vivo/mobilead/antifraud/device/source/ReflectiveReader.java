/*
 * Obtains an identifier through reflection. It loads a class named by a decoded string, creates an
 * instance with its no-argument constructor, and invokes a decoded method that takes a Context.
 */
package com.vivo.mobilead.antifraud.device.source;

import android.content.Context;

import java.lang.reflect.Method;

import app.crypto.strings.StringDecoder;

public final class ReflectiveReader extends IdFetcher {
    private Context context;

    public ReflectiveReader(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchIdentifier() {
        String res = "";
        // Every failure is swallowed and "" is returned. This covers a missing class, an
        // inaccessible constructor, a missing method, or a non-String result causing
        // ClassCastException.
        try {
            String classString = StringDecoder.decodeString(new byte[]{}, 248);
            Class<?> targetClass = Class.forName(classString);
            Object targetInstance = targetClass.newInstance();
            String methodString = StringDecoder.decodeString(new byte[]{}, 178);
            Method targetMethod = targetClass.getMethod(methodString, Context.class);
            Object value = targetMethod.invoke(targetInstance, context);
            res = (String) value;
        } catch (Exception ignore) {
        }
        return res;
    }

}
