/*
 * Moves values between the WebView CookieManager store and the app through static methods that
 * share no fields. syncCookies reads two named values from a URL's cookies. It then builds a map
 * of device identifiers, product name, those two values, uptime and a query string derived from
 * them, and writes each entry back as a cookie. reportDeviceInfo runs syncCookies first and builds
 * the same map itself only when that returns false. It then adds OS, package, version, channel and
 * device-flag values and writes them to a fixed decoded URL. parseCredentials and parsePluginInfo
 * read a URL's cookies through parseCookie into a key-value map and copy chosen entries into
 * result objects.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.unionsdk.ApiUrls;
import com.vivo.unionsdk.payment.Credentials;
import com.vivo.unionsdk.channel.ChannelInfoReader;
import com.vivo.unionsdk.config.OaidIdInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Helper class for syncing and managing web cookies.
 */
public class CookieHelper {

    /**
     * Parses cookies for a URL and sets common parameters, then saves them.
     * @param context The context.
     * @param url The URL.
     * @return True if the URL had cookies and the parameters were saved.
     */
    public static boolean syncCookies(Context context, String url) {
        // Returns false before touching CookieManager when the context is null or UrlChecker
        // rejects the URL, so reportDeviceInfo then builds the parameters itself.
        if (context == null || !UrlChecker.isValidUrl(url)) {
            return false;
        }
        String cookie = CookieManager.getInstance().getCookie(url);
        // A URL with no cookies also yields false and writes nothing.
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        // Splits the cookie header into entries on a decoded separator; empty entries, such as one
        // after a trailing separator, are skipped below.
        String[] entries = cookie.split(StringDecoder.decode(new byte[]{}, 14));
        String firstValue = "";
        String secondValue = "";
        int count = entries.length;

        String[] pair;
        for(int i = 0; i < count; ++i) {
            String entry = entries[i];
            if (!TextUtils.isEmpty(entry)) {
                pair = entry.split(StringDecoder.decode(new byte[]{}, 6));
                // Only entries that split into exactly two pieces count, so an entry with no value
                // separator, or with that separator inside its value, is ignored; if a name
                // appears twice the later entry wins.
                if (pair.length == 2) {
                    if (TextUtils.equals(pair[0].trim(), StringDecoder.decode(new byte[]{}, 187))) {
                        firstValue = pair[1];
                    } else if (TextUtils.equals(pair[0].trim(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 32))) {
                        secondValue = pair[1];
                    }
                }
            }
        }

        // Cookies are written back to the same URL unless it contains a decoded marker, in which
        // case a fixed decoded URL is used instead.
        String target = url;
        if (url.contains(StringDecoder.decode(new byte[]{}, 54))) {
            target = StringDecryptor.decodeAndDecrypt(new byte[]{}, 25);
        }

        // Either extracted value stays an empty string when the cookie lacks that name, and is
        // still encoded and stored.
        HashMap<String, String> params = buildCommonParams(context, firstValue, secondValue);
        setCookies(target, params);
        return true;
    }

    public static void reportDeviceInfo(Context context, String url) {
        if (context != null && UrlChecker.isValidUrl(url)) {
            // When syncCookies succeeds it has already written the common parameters as cookies,
            // so this map then carries only the values added below.
            HashMap params = new HashMap<>();
            // Without existing cookies the common parameters are built from scratch.
            if (!syncCookies(context, url)) {
                params = buildCommonParams(context, null, null);
            }

            // Whichever path filled the map, the SDK level, release string, package name, a fixed
            // "0", formatted package version, channel and device flag are added after this point.
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringDecoder.decode(new byte[]{}, 6), Build.VERSION.RELEASE);
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219), context.getPackageName());
            // A query value is copied only when the URL contains a decoded marker and its parsed
            // query map is non-null.
            if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode(new byte[]{}, 234))) {
                Map queryMap = UrlHelpers.getUriQueryMap(url);
                if (queryMap != null && queryMap.containsKey(StringDecoder.decode(new byte[]{}, 40))) {
                    Object value = queryMap.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225));
                    params.put(StringDecoder.decode(new byte[]{}, 58), value);
                }
            }

            params.put(StringDecoder.decode(new byte[]{}, 10), String.valueOf(0));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156), Helpers.formatPackageVersion(context));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119), ChannelInfoReader.getInstance().getChannel());
            String deviceFlag;
            // The device flag is one of two decoded constants chosen by Helpers.isVivoMobile.
            if (Helpers.isVivoMobile()) {
                deviceFlag = StringDecoder.decode(new byte[]{}, 51);
            } else {
                deviceFlag = StringDecoder.decode(new byte[]{}, 4);
            }

            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), deviceFlag);
            params.put(StringDecoder.decode(new byte[]{}, 244), StringDecryptor.decodeAndDecrypt(new byte[]{}, 42));
            // The extra parameters are stored against a fixed decoded URL rather than the URL
            // passed in.
            url = StringDecoder.decode(new byte[]{}, 91);
            setCookies(url, params);
        }

    }

    /**
     * A missing cookie name gives a null field, since parseCookie never returns null and
     * HashMap.get returns null for absent keys.
     */
    public static Credentials parseCredentials(String url) {
        Map<String, String> cookies = parseCookie(url);
        String first = cookies.get(StringDecoder.decode(new byte[]{}, 151));
        String second = cookies.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 104));
        String third = cookies.get(StringDecoder.decode(new byte[]{}, 116));
        return new Credentials(first, second, third);
    }

    public static PluginInfo parsePluginInfo(String url) {
        Map<String, String> cookies = parseCookie(url);
        String token = cookies.get(StringDecoder.decode(new byte[]{}, 173));
        String userId = cookies.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 97));
        String appId = cookies.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163));
        String packageName = cookies.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39));
        String openId = cookies.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 64));
        StringBuilder message = new StringBuilder();
        message.append(StringDecoder.decode(new byte[]{}, 167));
        message.append(appId);
        message.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153));
        message.append(userId);
        message.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13));
        message.append(packageName);
        message.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62));
        message.append(token);
        LOG.d(StringDecoder.decode(new byte[]{}, 121), message.toString());
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.setPackageName(packageName);
        pluginInfo.setAppId(appId);
        pluginInfo.setUserId(userId);
        pluginInfo.setToken(token);
        // The open ID is set only when it differs from the app ID; TextUtils.equals treats two
        // nulls as equal, so when both cookies are absent it stays unset.
        if (!TextUtils.equals(openId, appId)) {
            pluginInfo.setOpenId(openId);
        }

        return pluginInfo;
    }

    /**
     * Fills the map in a fixed order: device IDs, then product name, the two cookie values and the
     * elapsed-realtime milliseconds, each passed through ApiUrls.encode.
     */
    private static HashMap<String, String> buildCommonParams(Context context, String firstValue, String secondValue) {
        HashMap<String, String> params = new HashMap<>();
        addDeviceIds(params, context);
        String value = ApiUrls.encode(Device.getProductName());
        params.put(StringDecoder.decode(new byte[]{}, 243), value);
        value = ApiUrls.encode(secondValue);
        params.put(StringDecoder.decode(new byte[]{}, 108), value);
        value = ApiUrls.encode(firstValue);
        params.put(StringDecoder.decode(new byte[]{}, 252), value);
        String elapsed = ApiUrls.encode(String.valueOf(SystemClock.elapsedRealtime()));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 141), elapsed);
        // QueryBuilder receives the map after every other entry is in it, so its result covers
        // them all; being added last, the query value is not part of its own input.
        value = QueryBuilder.buildQuery(context, params);
        params.put(StringDecoder.decode(new byte[]{}, 250), value);
        return params;
    }

    /**
     * Always returns a new, non-null map; an empty or absent cookie header gives an empty map.
     */
    private static Map<String, String> parseCookie(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        HashMap<String, String> cookies = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return cookies;
        } else {
            String[] entries = cookie.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206));
            int count = entries.length;

            for(int i = 0; i < count; ++i) {
                String entry = entries[i];
                if (!TextUtils.isEmpty(entry)) {
                    // Same two-piece rule as syncCookies: keys are trimmed, values are kept as
                    // they are, and a repeated name keeps its last value.
                    String[] pair = entry.split(StringDecoder.decode(new byte[]{}, 227));
                    if (pair.length == 2) {
                        cookies.put(pair[0].trim(), pair[1]);
                    }
                }
            }

            return cookies;
        }
    }

    private static void addDeviceIds(HashMap<String, String> params, Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        IdInfo idInfo;
        String value;
        // Identifiers from Device.getDeviceAvalidIds are gathered only on API 28 and above; below
        // that this block adds no ID entries.
        if (sdkInt >= 28) {
            idInfo = Device.getDeviceAvalidIds(context);
            if (idInfo != null) {
                // An OaidIdInfo contributes its encoded OAID, any other IdInfo puts an empty
                // string under a decoded key, and in both cases the encoded VAID is added.
                if (idInfo instanceof OaidIdInfo) {
                    value = ((OaidIdInfo)idInfo).getOaid();
                    value = ApiUrls.encode(value);
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139), value);
                } else {
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160), "");
                }

                value = ApiUrls.encode(idInfo.getVaid());
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 99), value);
            } else {
                // With no IdInfo, two decoded keys are still present, each with an empty value.
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 197), "");
                params.put(StringDecoder.decode(new byte[]{}, 92), "");
            }
        }

        // The IMEI is only added when enabled in the preferences and below API 29.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), false)
                && sdkInt < 29) {
            // The preference is read with a default of false, so an unset preference leaves the
            // IMEI out.
            value = ApiUrls.encode(Device.getImei(context));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193), value);
        }

    }

    private static void setCookies(String url, Map<String, String> cookies) {
        // A null URL, a null map or an empty map writes nothing.
        if (url != null && cookies != null && cookies.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Acceptance is switched on before writing, so the writes below are stored even if
            // acceptance had been turned off elsewhere.
            cookieManager.setAcceptCookie(true);

            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Each entry becomes its own setCookie call of the form key, decoded separator,
                // value, decoded suffix.
                cookieManager.setCookie(url, key + StringDecoder.decode(new byte[]{}, 46) + value + StringDecoder.decode(new byte[]{}, 197));
            }
        }

    }

    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21 and above removeAllCookies runs asynchronously with no callback and flush
        // persists the store; older releases use the synchronous removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }
}
