/*
 * Rebuilds the calling app's manifest data by loading a package parser class through reflection
 * and parsing the installed APK at ApplicationInfo.sourceDir. The fields of the parsed result are
 * then copied into a ManifestInfo. parsePackage drives everything: it creates the parser, picks
 * the parse method by API level, invokes it, then reads five declared fields of the parsed package
 * and hands each to an add helper. Class, method and field names are decoded at run time, so any
 * lookup or cast that does not fit the running platform ends in the catch with a null result.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ManifestInfo;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PackageInfoParser {
    /**
     * Each list element is a parser-internal object. Its ActivityInfo comes from a declared field
     * and its filters from a public field, both named by decoded strings. The secondary flag
     * routes the component to addSecondaryComponent instead of addComponent. A null list adds
     * nothing, but a null element or ActivityInfo throws and aborts the whole parse in
     * parsePackage.
     */
    private static void addActivities(ManifestInfo info, Object activities, Boolean secondary) throws IllegalAccessException, NoSuchFieldException {
        if (activities == null) {
            return;
        }
        Iterator it = ((ArrayList) activities).iterator();
        while (it.hasNext()) {
            Object object = it.next();
            ActivityInfo activityInfo = (ActivityInfo) findDeclaredField(object, StringDecoder.decode(new byte[]{}, 115)).get(object);
            ActivityComponent activityComponent = new ActivityComponent(activityInfo.name);
            activityComponent.setTheme(activityInfo.theme);
            ArrayList<IntentFilter> intentFilters = (ArrayList) findPublicField(object, StringDecoder.decode(new byte[]{}, 68)).get(object);
            // A missing filter list leaves the component with no filters instead of failing.
            if (intentFilters != null) {
                Iterator it2 = intentFilters.iterator();
                while (it2.hasNext()) {
                    activityComponent.addIntentFilter((IntentFilter) it2.next());
                }
            }
            if (secondary.booleanValue()) {
                info.addSecondaryComponent(activityComponent);
            } else {
                info.addComponent(activityComponent);
            }
        }
    }

    private static void addMetaData(ManifestInfo info, Bundle metaData) {
        if (metaData == null) {
            return;
        }
        info.addMetaData(metaData);
    }

    /**
     * Each string, in list order, becomes a ComponentInfo carrying only a name and is added as a
     * primary component.
     */
    private static void addNamedEntries(ManifestInfo info, ArrayList<String> entries) {
        if (entries == null) {
            return;
        }
        Iterator<String> it = entries.iterator();
        while (it.hasNext()) {
            String name = it.next();
            info.addComponent(new ComponentInfo(name));
        }
    }

    /**
     * A service contributes only its ServiceInfo name and always goes to the secondary list,
     * unlike activities, which can land in either.
     */
    private static void addServices(ManifestInfo info, Object services) throws IllegalAccessException, NoSuchFieldException {
        if (services == null) {
            return;
        }
        Iterator it = ((ArrayList) services).iterator();
        while (it.hasNext()) {
            Object object = it.next();
            ServiceInfo serviceInfo = (ServiceInfo) findDeclaredField(object, StringDecryptor.decodeAndDecrypt(new byte[]{}, 76)).get(object);
            info.addSecondaryComponent(new ComponentInfo(serviceInfo.name));
        }
    }

    /**
     * A null paramTypes selects the no-argument constructor and a null paramValues calls it with
     * no arguments, so the two must be null together or set together. A mismatch throws from
     * getDeclaredConstructor or newInstance.
     */
    private static Object createInstance(String className, Class<?>[] paramTypes, Object[] paramValues) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        Constructor constructor = paramTypes == null ? clazz.getDeclaredConstructor(new Class[0]) : clazz.getDeclaredConstructor(paramTypes);
        return paramValues == null ? constructor.newInstance(new Object[0]) : constructor.newInstance(paramValues);
    }

    /**
     * Resolves a field declared directly on the runtime class of instance, not an inherited one,
     * and makes it accessible so private fields can be read.
     */
    private static Field findDeclaredField(Object instance, String fieldName) throws NoSuchFieldException {
        Field field = instance.getClass().getDeclaredField(fieldName);
        if (field == null) {
            field = instance.getClass().getField(fieldName);
        }
        field.setAccessible(true);
        return field;
    }

    /**
     * Unlike findDeclaredField, getField resolves only public fields, including ones inherited
     * from superclasses.
     */
    private static Field findPublicField(Object instance, String fieldName) throws NoSuchFieldException {
        Field field = instance.getClass().getField(fieldName);
        field.setAccessible(true);
        return field;
    }

    /**
     * Matches only methods declared on the instance's own class with exactly these parameter
     * types. The result is made accessible so non-public methods can be invoked.
     */
    private static Method findDeclaredMethod(Object instance, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {
        Method method = instance.getClass().getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method;
    }

    public static ManifestInfo parsePackage(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // appInfo stays null and is handled below
        }
        // Without ApplicationInfo there is no APK path to parse, so a missing package yields null
        // rather than an exception.
        if (appInfo == null) {
            return null;
        }
        try {
            ManifestInfo manifestInfo = new ManifestInfo();
            // Before API 21 the parser is built with the APK path and parses with four arguments
            boolean legacyParser = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
            // The arrays default to the single-String constructor. From API 21 they are nulled, so
            // createInstance uses the no-argument constructor.
            Class<?>[] paramTypes = {String.class};
            Object[] paramValues = {appInfo.sourceDir};
            if (!legacyParser) {
                paramTypes = null;
                paramValues = null;
            }
            Object parser = createInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 34), paramTypes, paramValues);
            Method parseMethod;
            if (legacyParser) {
                parseMethod = findDeclaredMethod(parser, StringDecryptor.decodeAndDecrypt(new byte[]{}, 50), File.class, String.class, DisplayMetrics.class, int.class);
            } else {
                parseMethod = findDeclaredMethod(parser, StringDecoder.decode(new byte[]{}, 57), File.class, int.class);
            }
            // Default display metrics are needed only by the four-argument parse call.
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            Object parsedPackage;
            if (legacyParser) {
                // Flags of 0 request a plain parse. The legacy signature takes the APK path both
                // as a File and as a String.
                parsedPackage = parseMethod.invoke(parser, new File(appInfo.sourceDir), appInfo.sourceDir, metrics, 0);
            } else {
                parsedPackage = parseMethod.invoke(parser, new File(appInfo.sourceDir), 0);
            }
            // The first activity list is added as primary components and the second as secondary,
            // so the Boolean arguments decide which ManifestInfo list each one lands in.
            addActivities(manifestInfo, findDeclaredField(parsedPackage, StringDecoder.decode(new byte[]{}, 108)).get(parsedPackage), Boolean.FALSE);
            addActivities(manifestInfo, findDeclaredField(parsedPackage, StringDecryptor.decodeAndDecrypt(new byte[]{}, 192)).get(parsedPackage), Boolean.TRUE);
            addServices(manifestInfo, findDeclaredField(parsedPackage, StringDecryptor.decodeAndDecrypt(new byte[]{}, 154)).get(parsedPackage));
            addNamedEntries(manifestInfo, (ArrayList<String>) findDeclaredField(parsedPackage, StringDecoder.decode(new byte[]{}, 210)).get(parsedPackage));
            byte[] metaDataField = new byte[]{54, 75, 110, 90, 113, 101, 83, 66, 57, 90, 84, 81, 115, 99, 87, 107, 10};
            // Metadata is read last. A null Bundle is skipped by addMetaData, leaving the
            // ManifestInfo without metadata.
            addMetaData(manifestInfo, (Bundle) findDeclaredField(parsedPackage, StringDecryptor.decodeAndDecrypt(metaDataField, 133)).get(parsedPackage));
            return manifestInfo;
        } catch (Exception e) {
            // Any reflection failure, bad cast or exception raised by the parser is logged and
            // turned into null, so callers get the same result as for a missing package.
            LOG.e(StringDecoder.decode(new byte[]{}, 113), StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), e);
            return null;
        }
    }
}
