package com.vivo.mobilead.antifraud.codec;

import java.lang.reflect.Field;

/** Reads a class's fields by name. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The fields that the named class declares. */
    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getDeclaredFields();
    }

    /** The value of the named class's static field. */
    public static Object getFieldValue(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }
}
