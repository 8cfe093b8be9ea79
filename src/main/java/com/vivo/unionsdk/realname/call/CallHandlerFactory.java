/*
 * Chooses a CallHandler from the call's name: one name gets RealNameHandler, and every other name
 * gets LogCallHandler.
 */
package com.vivo.unionsdk.realname.call;

import com.vivo.unionsdk.open.template.SdkCall;

import app.crypto.strings.StringDecryptor;

/**
 * CallHandler工厂方法
 *
 */
public class CallHandlerFactory {

    public static CallHandler createHandler(SdkCall call) {
        String name = call.getCall();
        // A null call name makes equals throw NullPointerException here.
        if (name.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x7b))) {
            return new RealNameHandler();
        }
        return new LogCallHandler();
    }
}
