/*
 * Looks up classes, fields and methods by name and reads or calls them. Each reflection failure,
 * such as a missing class or member or a failed access, is passed to the caller as a thrown
 * exception.
 */
package com.vivo.mobilead.antifraud.codec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reads fields and calls methods by name. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The fields that the named class declares. */
    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getDeclaredFields();
    }

    /** The value of the named class's static field. */
    public static Object getFieldValue(String className, String fieldName) throws Exception {
        // getDeclaredField finds private fields but not inherited ones. setAccessible lets a
        // private static field be read, and get(null) works only for static fields.
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    /** The value of the object's field. */
    public static Object getFieldValue(Object target, String fieldName) throws Exception {
        // Unlike the static reader, getField sees only public fields, inherited ones included, and
        // no access override is made.
        Field field = target.getClass().getField(fieldName);
        return field.get(target);
    }

    public static Object invokeMethod(Object target, String name) throws Exception {
        return invokeMethod(target, name, new Class<?>[0], new Object[0]);
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        // getMethod needs the exact parameter types and sees only public methods; the no-argument
        // overload passes empty arrays, so only a method with no parameters matches.
        Method method = target.getClass().getMethod(name, types);
        return method.invoke(target, args);
    }

    public static Object invokeStaticMethod(String className, String name, Class<?>[] types, Object[] args) throws Exception {
        return Class.forName(className).getMethod(name, types).invoke(null, args);
    }
}
