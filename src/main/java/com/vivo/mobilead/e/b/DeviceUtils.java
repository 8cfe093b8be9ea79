/*
 * Detects device vendors by comparing Build.MANUFACTURER, Build.BRAND or Build.DISPLAY against
 * encoded constant strings, and by checking whether named properties are non-empty. getProperty
 * looks up a class and a static two-string method by encoded names through reflection, then
 * invokes the method with a key and a default. isVendorDeviceK and both hasSystemProperty methods
 * build on it. Failures are logged through Logger and yield an empty string. Every check is
 * stateless and recomputes on each call.
 */
package com.vivo.mobilead.e.b;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class DeviceUtils {

    // Reflectively calls a static (String, String) getter; returns "" when the lookup fails or yields null.
    public static String getProperty(String prop, String defaultValue) {
        String value = null;
        Class<?> spClz;
        try {
            // A failed class lookup returns early, skipping the method lookup.
            spClz = Class.forName(StringDecoder.decode(new byte[0], 217));
        } catch (Throwable e) {
            Logger.log(StringDecoder.decode(new byte[0], 140) + e);
            return "";
        }
        String methodName = StringDecryptor.decodeAndDecrypt(new byte[0], 163);
        try {
            Method method = spClz.getMethod(methodName,
                    String.class, String.class);
            // Passing the Class object as receiver works because invoke ignores the receiver for
            // static methods; any failure here is caught, and the method returns "".
            value = (String) method.invoke(spClz, prop, defaultValue);
        } catch (Throwable e) {
            Logger.log(StringDecoder.decode(new byte[0], 140) + e);
            value = null;
        }
        return value == null ? "" : value;
    }

    public static boolean isVendorDeviceA() {
        // Matches if either the manufacturer or the brand equals its constant, ignoring case.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 151)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 244));
    }

    public static boolean isVendorDeviceB() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 8)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 171));
    }

    public static boolean isVendorDeviceN() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 41)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 1)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 53));
    }

    public static boolean isVendorDeviceM() {

        String manufacturer = Build.MANUFACTURER;

        // An empty manufacturer returns false before lowercasing.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Unlike the other checks, this one uses substring and prefix matching after lowercasing,
        // so longer manufacturer names still match.
        boolean matches = manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[0], 57)) ||
                manufacturer.toLowerCase().startsWith(StringDecoder.decode(new byte[0], 110));
        return matches;
    }

    public static boolean isVendorDeviceL() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 160)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 74));
    }

    public static boolean isVendorDeviceK() {
        // The reflective property lookup runs only when all three name comparisons fail, because
        // || short-circuits.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 190)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 231)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 111)) ||
                !TextUtils.isEmpty(getProperty(StringDecryptor.decodeAndDecrypt(new byte[0], 107), ""));
    }

    public static boolean isVendorDeviceH() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 120)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 193));
    }

    public static boolean isVendorDeviceI() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 222)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 154));
    }

    public static boolean isVendorDeviceJ() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 88)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 130));
    }

    public static boolean isVendorDeviceD(){
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 155)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 182)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 80));
    }

    public static boolean isVendorDeviceE() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 156)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 148)) ||
                Build.BRAND.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 34));
    }

    public static boolean isVendorDeviceF() {
        // Build.DISPLAY is checked by substring after uppercasing, not by equality.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[0], 248)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 138)) ||
                Build.DISPLAY.toUpperCase().contains(StringDecoder.decode(new byte[0], 177));
    }

    public static boolean hasSystemPropertyG() {
        // With "" as the default, an absent property and an empty one are both reported as false.
        return !TextUtils.isEmpty(getProperty(StringDecoder.decode(new byte[0], 137), ""));
    }

    public static boolean hasSystemProperty() {
        return !TextUtils.isEmpty(getProperty(StringDecryptor.decodeAndDecrypt(new byte[0], 7), ""));
    }
}
