/*
 * Reads the static fields of a class whose name is decoded through StringDecoder and CodecUtils,
 * and returns each matching lower-cased field name mapped to its value as a string. The flag z
 * picks which encoded name list filters the fields, and when true also adds one separately named
 * field value under its own key.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import com.vivo.mobilead.antifraud.codec.CodecUtils;
import com.vivo.mobilead.antifraud.codec.ReflectUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class ReflectFieldInfo {
    /** Collects the static fields of a class whose lower-cased names appear in a name list. */
    public static HashMap<String, String> getFieldValues(boolean z) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            String className = CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 217));
            Field[] fields = ReflectUtils.getFields(className);
            String encodedNames;
            if (z) {
                // The extra field is read in its own try, so a failure there does not stop the
                // filtered scan.
                try {
                    Object fieldValue = ReflectUtils.getFieldValue(className, CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180)));
                    if (fieldValue != null) {
                        hashMap.put(CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237)), fieldValue.toString());
                    }
                } catch (Throwable unused) {
                }
                encodedNames = StringDecoder.decode(new byte[]{}, 59);
            } else {
                encodedNames = StringDecryptor.decodeAndDecrypt(new byte[]{}, 42);
            }
            String fieldNames = CodecUtils.decodeString(encodedNames);
            for (Field field : fields) {
                field.setAccessible(true);
                String lowerCase = field.getName().toLowerCase();
                // This is a substring test on the decoded list, so a field name that appears
                // inside a longer listed name also matches.
                if (fieldNames.contains(lowerCase)) {
                    // Passing null works only for static fields. An instance field or a null value
                    // throws, which ends the loop and returns the entries gathered so far.
                    hashMap.put(lowerCase, field.get(null).toString());
                }
            }
        } catch (Exception unused2) {
        }
        return hashMap;
    }
}
