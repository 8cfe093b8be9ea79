/*
 * Reflection helpers. findMethod looks up a method by name, either public including inherited ones
 * through getMethod, or declared on the class itself at any access through getDeclaredMethod.
 * invokeMethod calls it on an instance, optionally lifting access checks first. Both return null
 * for null or empty input and for the reflective exceptions they catch. A method that returns void
 * or null also yields null, so null alone does not mean failure.
 */
package ad.bidding.util;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object invokeMethod(Object object, Method method, boolean setAccessible, Object... args) {
        if (object == null || method == null) {
            return null;
        }

        try {
            // Access is changed only when asked and not already granted, and the change stays on
            // the shared Method object.
            if (setAccessible && !method.isAccessible()) {
                method.setAccessible(true);
            }
            return method.invoke(object, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Method findMethod(Class clazz, String method, boolean isPublic, Class... parameterTypes) {
        if (clazz == null || TextUtils.isEmpty(method)) {
            return null;
        }
        try {
            return isPublic ? clazz.getMethod(method, parameterTypes) : clazz.getDeclaredMethod(method, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }
}
